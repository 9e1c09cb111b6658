/*
 * Groups counters: one nested CommentBean with good, middle and bad counts, plus complaint and
 * report totals as plain ints.
 */
package com.selvinix.witowitproject.bean;

public class StatisticBean {

    /**
     * This field is null until set, so getComment().getGood() throws NullPointerException when no
     * comment block was supplied, while the int counters beside it read 0.
     */
    private CommentBean comment;
    private int complaint;
    private int report;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    /**
     * Holds three independent ints and stores no total, so a caller must work out a sum such as 5
     * + 2 + 1 = 8 itself.
     */
    public static class CommentBean {

        private int good;
        private int middle;
        private int bad;

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public int getMiddle() {
            return middle;
        }

        public void setMiddle(int middle) {
            this.middle = middle;
        }

        public int getBad() {
            return bad;
        }

        public void setBad(int bad) {
            this.bad = bad;
        }
    }
}
