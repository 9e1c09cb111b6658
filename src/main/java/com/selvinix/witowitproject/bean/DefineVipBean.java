/*
 * Models membership data as a tree. At the top sit a user block and a list of plans. Each plan
 * holds prices and a list of menus, and each menu holds one detail block. That block in turn lists
 * titled entries. Every level is a static nested plain holder, so each can be built and read on
 * its own. No field is filled or checked here, and any list or block may be null.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class DefineVipBean {

    /**
     * The single user block, which is null if absent.
     */
    private UserVipBean user;
    private List<VipInformationBean> vipInformation;

    public UserVipBean getUser() {
        return user;
    }

    public void setUser(UserVipBean user) {
        this.user = user;
    }

    public List<VipInformationBean> getVipInformation() {
        return vipInformation;
    }

    public void setVipInformation(List<VipInformationBean> vipInformation) {
        this.vipInformation = vipInformation;
    }

    /**
     * Static, so it keeps no link to the DefineVipBean that contains it.
     */
    public static class UserVipBean {

        private String account;
        /**
         * A raw string, and nothing here parses it or compares it to the current time.
         */
        private String endTime;
        /**
         * A primitive int, so it reads 0 both when the count is zero and when it was never set.
         */
        private int remainingNumber;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getRemainingNumber() {
            return remainingNumber;
        }

        public void setRemainingNumber(int remainingNumber) {
            this.remainingNumber = remainingNumber;
        }
    }

    /**
     * One plan entry, whose two price fields differ in whether they can be null.
     */
    public static class VipInformationBean {

        private int id;
        private String title;
        /**
         * A boxed Integer, so a missing current price stays null. Unboxing it throws
         * NullPointerException when unset, for example when subtracting it from originalPrice.
         */
        private Integer nowPrice;
        /**
         * A primitive int that defaults to 0 when absent. With originalPrice 0 and nowPrice null,
         * a difference cannot be computed.
         */
        private int originalPrice;
        private List<MenusBean> menus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(Integer nowPrice) {
            this.nowPrice = nowPrice;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        /**
         * One menu entry in a plan. It carries a single DetailBean rather than a list of them.
         */
        public static class MenusBean {

            private String name;
            private String icon;
            /**
             * A String rather than an int, so it may hold text and needs parsing before any
             * arithmetic.
             */
            private String number;
            private DetailBean detail;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public void setDetail(DetailBean detail) {
                this.detail = detail;
            }

            /**
             * The detail block of one menu: a title, an icon and a list of title-and-detail pairs,
             * where the list may be null.
             */
            public static class DetailBean {

                private String title;
                private String icon;
                private List<DetailsBean> details;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public List<DetailsBean> getDetails() {
                    return details;
                }

                public void setDetails(List<DetailsBean> details) {
                    this.details = details;
                }

                /**
                 * The innermost level: one title with its detail text, both null until set.
                 */
                public static class DetailsBean {

                    private String title;
                    private String detail;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDetail() {
                        return detail;
                    }

                    public void setDetail(String detail) {
                        this.detail = detail;
                    }
                }
            }
        }
    }
}
