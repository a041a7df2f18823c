/*
 * Data class mapping a media file name saved in an answer to its local path, tagged with task and
 * question ids, with plain accessors for greenDAO.
 */
package com.telnetro.sfa.bean;

/**
 * 多媒体文件闪存记录：答案里只存文件名，这里记下文件名对应的本地路径。
 * 由 greenDAO 存在表 MEDIA_TEMP_SAVE（gen.MediaTempSaveDao），按文件名查询。
 */
public class MediaTempSave {

    /**
     * Null marks an unsaved record.
     */
    private Long id;
    private String taskId;     //任务编号
    private String questionId; //题目编号
    private String filePath;   //文件本地路径
    private String fileName;   //文件名（答案中保存的值）

    /**
     * After id it takes four Strings in the order taskId, questionId, filePath, fileName; swapping
     * any two still compiles, so keep the order when calling.
     */
    public MediaTempSave(Long id, String taskId, String questionId, String filePath, String fileName) {
        this.id = id;
        this.taskId = taskId;
        this.questionId = questionId;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    /**
     * Leaves every field null.
     */
    public MediaTempSave() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
