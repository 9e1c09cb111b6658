/*
 * Models a notice with a title, an extra text field and a list of entries. Each entry has a title,
 * a subtitle, a bold segment, a splicing segment and a picture reference, all plain strings.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class OneByOneNitoficationBean {

    private String title;
    private String other;
    /**
     * Returned as stored, not copied; null when never set.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * All five fields are Strings with no formatting applied, and any combining of the segments
     * happens outside this class.
     */
    public static class ListBean {

        private String title;
        private String subtitle;
        private String bold;
        /**
         * Held separately from bold; this class never joins the two.
         */
        private String splicing;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getSplicing() {
            return splicing;
        }

        public void setSplicing(String splicing) {
            this.splicing = splicing;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
