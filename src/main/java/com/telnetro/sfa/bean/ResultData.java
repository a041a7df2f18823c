/*
 * Plain mutable holder pairing one int with one double; both start at 0 until set, and nothing
 * checks the values passed in.
 */
package com.telnetro.sfa.bean;

public class ResultData {
    int m_Num;

    double m_Ratio;

    /**
     * 获取关联问题的顺序号
     * @return m_Num
     */
    public int getM_Num() {
        return m_Num;
    }

    /**
     * 设置关联问题的顺序号
     */
    public void setM_Num(int m_Num) {
        this.m_Num = m_Num;
    }

    /**
     * 获取跟此值比较的依据值
     * @return m_Ratio
     */
    public double getM_Ratio() {
        return m_Ratio;
    }

    /**
     * 设置跟此值比较的依据值
     */
    public void setM_Ratio(double m_Ratio) {
        this.m_Ratio = m_Ratio;
    }

}
