package com.alvanix.shop.common;

/**
 * Mutable static state shared by the whole process; it resets whenever the process restarts.
 */
public class DataBean {

    public static int id1=0;//分类1的id
    public static int id2=0;//分类2的id
    public static String titles;//分类标题
    public static String ZhangHao="Zhanghao";//账号保存
    public static String Authori="Authori";//授权保存
    public static int MunuS=10;//当前中间按钮索引
    public static String Types="0";//当前跳转状态
    public static int MM=0;//商品margin值
    public static String TuAddress="TuAddress";//图片保存路径

}
