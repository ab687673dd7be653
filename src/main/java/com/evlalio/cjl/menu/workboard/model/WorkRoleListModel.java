/*
 * Holds one reply as a status code, a message and a list of roles, each a roleId with a roleName.
 */
package com.evlalio.cjl.menu.workboard.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of app/dropDownList/roleList.
 */
public class WorkRoleListModel implements Serializable {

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
         * Returns roleName, so a widget that renders items with toString, such as an ArrayAdapter,
         * shows the name; a role without a name yields null.
         */
        @Override
        public String toString() {
            return roleName;
        }


        /**
         * Both fields are Strings, the same type as roleId in StaffUserModel, so a profile's role
         * can be found in this list with equals.
         */
        private String roleId;
        private String roleName;

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }
}
