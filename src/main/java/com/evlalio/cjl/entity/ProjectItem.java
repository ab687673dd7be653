/*
 * A project name with a selection flag for list display. selected is false and projectId null
 * unless a constructor or setter supplies them. The accessor pair for the flag is
 * isSelect/setSelect, not isSelected.
 */
package com.evlalio.cjl.entity;

/**
 * 显示项目名称的Item
 */
public class ProjectItem {
    private String projectName;
    private String projectId;
    private boolean selected;

    public ProjectItem(String projectName) {
        this.projectName = projectName;
    }

    public ProjectItem(String projectName, boolean selected) {
        this.projectName = projectName;
        this.selected = selected;
    }

    public ProjectItem(String projectName, boolean selected, String projectId) {
        this.projectName = projectName;
        this.selected = selected;
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isSelect() {
        return selected;
    }

    public void setSelect(boolean select) {
        this.selected = select;
    }
}
