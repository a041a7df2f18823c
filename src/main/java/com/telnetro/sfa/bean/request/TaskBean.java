/*
 * Setter-only task-list query; setUId (capital U) writes field uId, and every field left unset
 * stays null rather than becoming an empty string.
 */
package com.telnetro.sfa.bean.request;

/**
 * 获取任务列表：当前位置、范围、分页、地址关键字、公司、用户编号和筛选的任务编号。
 * 全部为字符串，按原样发送。
 */
public class TaskBean {

    private String userGPS; //当前位置坐标（"纬度 经度"）
    private String range; //查找范围的中心点坐标（"纬度 经度"），首次定位或地图中心
    /**
     * Text rather than int, so paging code must convert, e.g. String.valueOf(2) for page two.
     */
    private String pageNum; //页码，从 1 开始
    private String pageSize; //每页条数
    private String searchAddress; //按地址搜索的关键字，空为不搜索
    private String company; //公司名称
    private String uId; //用户编号
    /**
     * A single string, so the caller must join several task ids into one value.
     */
    private String taskIds; //只看这些任务（筛选页保存的任务编号），空为全部

    public void setUserGPS(String userGPS) {
        this.userGPS = userGPS;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchAddress(String searchAddress) {
        this.searchAddress = searchAddress;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public void setTaskIds(String taskIds) {
        this.taskIds = taskIds;
    }
}
