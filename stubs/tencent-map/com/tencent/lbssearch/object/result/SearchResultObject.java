// Stand-in for Tencent search's SearchResultObject (com.tencent.lbssearch, an outside service): the member read.
package com.tencent.lbssearch.object.result;

public class SearchResultObject {

    public static class SearchResultData {
        public String title;
    }
}
