/*
 * Holds one reply as a status code, a message and a flat list of posts, each with a level, a
 * parent post id, its own id, a name and a select flag.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/dropDownList/userPostTree.
 */
public class UserDeptModel implements Serializable {

    private int code;
    private List<ListBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ListBean> getData() {
        return data;
    }

    public void setData(List<ListBean> data) {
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
         * Unset ints read as 0, so a 0 in level, parentPostId or postId cannot be told apart from
         * a value that was never set.
         */
        private int level;
        private int parentPostId;
        private int postId;
        private String postName;
        /**
         * A mutable flag that starts false and is held per entry object; setting it on one entry
         * leaves every other entry unchanged, even one with the same postId.
         */
        private boolean select;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getParentPostId() {
            return parentPostId;
        }

        public void setParentPostId(int parentPostId) {
            this.parentPostId = parentPostId;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
