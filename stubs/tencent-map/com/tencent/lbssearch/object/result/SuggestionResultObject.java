// Stand-in for Tencent search's SuggestionResultObject (com.tencent.lbssearch, an outside service): the member read.
package com.tencent.lbssearch.object.result;

public class SuggestionResultObject {

    public static class SuggestionData {
        public String address;
    }
}
