/*
 * Models help content in three levels. The top block has an avatar and welcome text and holds a
 * list of titled sections with icons. Each section holds a list of question-and-answer pairs. Any
 * of the lists may be null until set.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class HelpServiceBean {

    /**
     * The spelling avator is part of the getter and setter names, getAvator and setAvator.
     */
    private String avator;
    private String welcome;
    /**
     * Null until set, so code walking the sections needs a null check.
     */
    private List<ItemsBean> items;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One section. It is static, so it holds no reference to the enclosing HelpServiceBean.
     */
    public static class ItemsBean {

        private String title;
        private String icon;
        private List<QuestionsBean> questions;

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

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public void setQuestions(List<QuestionsBean> questions) {
            this.questions = questions;
        }

        /**
         * The leaf level: one question and its answer text, both null until set.
         */
        public static class QuestionsBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
