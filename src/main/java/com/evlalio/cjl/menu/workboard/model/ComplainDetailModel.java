/*
 * Holds one complaint detail reply: a status code, a message and a single ListBean with the
 * complaint's title, content, category, request, owner, logo, up to three pictures, and the answer
 * with its author and time. Unlike the list replies, data here is one object and not a List, even
 * though its type is named ListBean. Both classes are Serializable, so the reply can be serialized
 * together with its detail object.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;

/**
 * Reply of app/client/getEnterpriseComplaintById.
 */
public class ComplainDetailModel implements Serializable {

    private int code;
    /**
     * A single object that stays null until setData is called, so callers must check it before
     * reading any of its fields.
     */
    private ListBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ListBean getData() {
        return data;
    }

    public void setData(ListBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean implements Serializable {

        /**
         * answer, answerName and answerTime are separate fields, and nothing here keeps them
         * consistent, so a complaint can carry a value in one of them while the others are null or
         * 0.
         */
        private String answer;
        private String answerName;
        /**
         * answerTime and complaintTime are longs that default to 0 when never set; this class
         * holds them as raw numbers and does no conversion.
         */
        private long answerTime;
        private String complaintCategory;
        private String complaintRequest;
        private long complaintTime;
        private String content;
        private String logo;
        private String ownerName;
        /**
         * The three pictures are separate fields rather than a list, and each one may be null on
         * its own, so a caller showing them must check each in turn.
         */
        private String pic1;
        private String pic2;
        private String pic3;
        private String title;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(long answerTime) {
            this.answerTime = answerTime;
        }

        public String getComplaintCategory() {
            return complaintCategory;
        }

        public void setComplaintCategory(String complaintCategory) {
            this.complaintCategory = complaintCategory;
        }

        public String getComplaintRequest() {
            return complaintRequest;
        }

        public void setComplaintRequest(String complaintRequest) {
            this.complaintRequest = complaintRequest;
        }

        public long getComplaintTime() {
            return complaintTime;
        }

        public void setComplaintTime(long complaintTime) {
            this.complaintTime = complaintTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
