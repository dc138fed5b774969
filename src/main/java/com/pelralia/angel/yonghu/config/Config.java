package com.pelralia.angel.yonghu.config;

public class Config {

    /**
     * Mutable static, unlike the URLs below.
     */
    public static String appName = "AngelYongHu";
    /**
     * The final URLs are built from this value once, when the class is initialised. Changing
     * baseUrl later does not update them. A run points it at its backend with -Dyonghu.baseUrl.
     */
    public static String baseUrl = System.getProperty("yonghu.baseUrl", "http://api-test.example");


    public static final String shutDownDeviceUrl = baseUrl + "/webapi/user/device/command/shutDownDevice";
    public static final String startUpDeviceUrl = baseUrl + "/webapi/user/device/command/startUpDevice";
    public static final String washDeviceUrl = baseUrl + "/webapi/user/device/command/washDevice";
    public static final String filterDetailUrl = baseUrl + "/files/forApp/filterDetail.html";

    public static final String pdfViewUrl = baseUrl + "/files/forApp/pdfjs-dist/web/pdfView.html";

    public static final String deviceHistoryWarterMUrl = baseUrl + "/files/forApp/deviceHistoryWarterM.html";
    public static final String deviceHistoryWarterYUrl = baseUrl + "/files/forApp/deviceHistoryWarterY.html";
    public static final String deviceHistoryFlowMUrl = baseUrl + "/files/forApp/deviceHistoryFlowM.html";
    public static final String deviceHistoryFlowYUrl = baseUrl + "/files/forApp/deviceHistoryFlowY.html";
    public static final String deviceHistoryTempMUrl = baseUrl + "/files/forApp/deviceHistoryTempM.html";
    public static final String deviceHistoryTempYUrl = baseUrl + "/files/forApp/deviceHistoryTempY.html";
}
