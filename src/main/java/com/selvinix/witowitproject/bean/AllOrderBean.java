/*
 * Groups order data as static nested classes, and the outer class has no fields. OrderListBean
 * carries a skill name, a teacher name, start and end strings, and two image lists. SkillStudent
 * is nested inside it and holds an order-goods id and a teacher progress number. Both nested
 * classes implement Serializable, so they can pass through Java serialization. That only works
 * when any list set into them is a serializable List implementation.
 */
package com.selvinix.witowitproject.bean;

import java.io.Serializable;
import java.util.List;

public class AllOrderBean {

    public static class OrderListBean implements Serializable {

        private String skillName;
        private String teacherName;
        /**
         * start and end are raw strings, and nothing here parses them or checks their order.
         */
        private String start;
        private String end;
        /**
         * Two separate image lists, one for mobile and one for computer. Either may be null, and
         * neither is filled from the other.
         */
        private List<String> imageMobile;
        private List<String> imageComputer;

        public String getSkillName() {
            return skillName;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public List<String> getImageMobile() {
            return imageMobile;
        }

        public void setImageMobile(List<String> imageMobile) {
            this.imageMobile = imageMobile;
        }

        public List<String> getImageComputer() {
            return imageComputer;
        }

        public void setImageComputer(List<String> imageComputer) {
            this.imageComputer = imageComputer;
        }

        /**
         * Static, so it holds no reference to an OrderListBean, even though it is declared inside
         * one.
         */
        public static class SkillStudent implements Serializable {

            private String orderGoodsId;
            /**
             * A primitive int, so it reads 0 when never set.
             */
            private int teacherProcess;

            public String getOrderGoodsId() {
                return orderGoodsId;
            }

            public void setOrderGoodsId(String orderGoodsId) {
                this.orderGoodsId = orderGoodsId;
            }

            public int getTeacherProcess() {
                return teacherProcess;
            }

            public void setTeacherProcess(int teacherProcess) {
                this.teacherProcess = teacherProcess;
            }
        }
    }
}
