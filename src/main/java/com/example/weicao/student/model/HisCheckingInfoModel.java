package com.example.weicao.student.model;

import java.util.List;

/**
 * A data holder for a class's attendance. It holds the class name and a list of entries, each
 * pairing a name with a status string.
 */
public class HisCheckingInfoModel {

    private String className;
    /**
     * This is null until set. The getter returns this same list.
     */
    private List<AttendanceListBean> attendanceList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<AttendanceListBean> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<AttendanceListBean> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public static class AttendanceListBean {

        private String name;
        /**
         * The status is opaque text with no fixed set of values enforced here.
         */
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
