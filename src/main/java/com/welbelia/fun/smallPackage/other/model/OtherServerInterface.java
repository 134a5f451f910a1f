/*
 * Builds the request descriptions for the parcel server calls, each as a nested class that gives a
 * method name and a form argument named "JsonData" holding one JSON string. Every body starts with
 * "Version" and then the shared fields from setBaseArguments, which reads the OtherModule
 * singleton and the user bean stored through MMKVHelper at the moment the arguments are built, not
 * when the request object is made. The list, submit, lookup and summary requests take a separate
 * argument object and turn it into JSON through a Gson serializer chosen by isOwnerSide.
 * UploadTrade sends the same kind of JSON plus the raw file bytes as a second argument.
 * OtherModule must already hold its estate, server option, context and language mode before any
 * getHttpRequestArgs call, or the chained getters throw.
 */
package com.welbelia.fun.smallPackage.other.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.smallPackage.other.OtherModule;
import com.welbelia.fun.smallPackage.other.model.bean.SmallPackageUserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state of its own; every nested request reads module and user data fresh each time its
 * arguments are built, so a change in the module between two calls shows up in the next body.
 */
public class OtherServerInterface {
    
    /**
     * Lets SysRes pick one of the codes 3, 2 or 1 for the given language mode; the chosen code is
     * what goes out as "Language".
     */
    private static Integer  getLanguageId(Locale mode){
        return SysRes.chooseContentAccordingToLanguageMode(mode, 3, 2, 1);
    }

    /**
     * Read on every getHttpRequestArgs call, so switching the module's side between two requests
     * changes which serializer the next request uses.
     */
    private static boolean isOwnerSide(){
        return OtherModule.getInstance().isOwnerSide();
    }

    /**
     * Each of these accessors walks the singleton chain on every call; if an intermediate getter
     * such as getBgServerOption or getEstate returns null, the NullPointerException comes out of
     * request building.
     */
    private static String getMasterSecret(){
        return  OtherModule.getInstance().getBgServerOption().getMasterSecret();
    }

    private static Integer getLanguageId(){
        return  getLanguageId(OtherModule.getInstance().getLanguageMode());
    }

    private static String getDeviceInfoStr(){
        return  SysRes.getDeviceInfo(OtherModule.getInstance().getContext());
    }

    private static String getAppEstateId(){
        return  OtherModule.getInstance().getEstate().getAppEstateId();
    }

    private static String getAppMerchantId(){
        return  OtherModule.getInstance().getEstate().getAppMerchantId();
    }

    
    /**
     * 自動帶上用戶密鑰等共同參數的參數設置方法
     * @param jsonObject
     */
    private static void setBaseArguments(JsonObject jsonObject){
        // Callers put "Version" in first, then call this, then add their own keys;
        // JsonObject.addProperty replaces a key of the same name, so a request key that reused one
        // of these names would override the shared value.
        jsonObject.addProperty("MasterSecret", getMasterSecret());
        jsonObject.addProperty("AppMerchantId", getAppMerchantId());
        jsonObject.addProperty("AppEstateId", getAppEstateId());
        jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
        // ClientType is the fixed number 2 for every request built here.
        jsonObject.addProperty("ClientType", 2);
        // Language comes from the module's current mode through the overload above, e.g. whichever
        // of 3, 2 or 1 SysRes chose.
        jsonObject.addProperty("Language", getLanguageId());
        // The user bean is read from MMKV storage on every call; when none is stored, UserToken
        // and UserId are left out of the body entirely rather than sent as null.
        SmallPackageUserBean bean = MMKVHelper.getUserBean(SmallPackageUserBean.class);
        if(bean!=null){
            jsonObject.addProperty("UserToken", bean.getUserToken());
            jsonObject.addProperty("UserId", bean.getUserId());
        }
    }






    /**
     * Sends the order id, order code and integer delivery way; the three values are fixed at
     * construction and copied into the body each time the arguments are requested.
     */
    public static class ParcelUserConfirm implements HttpRequestableV2 {

        private String ParcelOrderId;
        private String OrdersCode;
        private int DeliveryWay;

        public  ParcelUserConfirm(String ParcelOrderId, String OrdersCode, int DeliveryWay){
            this.ParcelOrderId = ParcelOrderId;
            this.OrdersCode = OrdersCode;
            this.DeliveryWay = DeliveryWay;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // JsonObject.addProperty stores a null String as JsonNull, and toString writes it as
            // null, so a null ParcelOrderId or OrdersCode still appears as a key.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version","1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("ParcelOrderId",ParcelOrderId);
            jsonObject.addProperty("OrdersCode",OrdersCode);
            jsonObject.addProperty("DeliveryWay",DeliveryWay);
            // The whole body travels as one form argument named "JsonData"; the other plain
            // requests in this file use the same name.
            RequestArg postArg = new RequestArg("JsonData", jsonObject.toString());
            return new RequestArg[]{postArg};
        }

        /**
         * The type tag and description are empty strings here, whereas some Gson-based requests
         * below return null tags.
         */
        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelUserConfirm";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
    
    
    /**
     * Same body shape as ParcelUserConfirm without DeliveryWay: base fields plus ParcelOrderId and
     * OrdersCode.
     */
    public static class ParcelNotification implements HttpRequestableV2 {

        private String ParcelOrderId;
        private String OrdersCode;

        public  ParcelNotification(String ParcelOrderId, String OrdersCode){
            this.ParcelOrderId = ParcelOrderId;
            this.OrdersCode = OrdersCode;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version","1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("ParcelOrderId",ParcelOrderId);
            jsonObject.addProperty("OrdersCode",OrdersCode);
            RequestArg postArg = new RequestArg("JsonData", jsonObject.toString());
            return new RequestArg[]{postArg};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelNotification";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
    
    
    /**
     * Carries five strings straight into the body with no defaulting, so any null argument is sent
     * as a JSON null.
     */
    public static class ParcelCheckOut implements HttpRequestableV2 {

        private String ParcelOrderId;
        private String OrdersCode;
        private String SignWay;
        private String SignatureUrl;
        private String CICMemberQRCode;



        public  ParcelCheckOut(String ParcelOrderId, String OrdersCode,
                               String SignWay, String SignatureUrl, String CICMemberQRCode){
            this.ParcelOrderId = ParcelOrderId;
            this.OrdersCode = OrdersCode;
            this.SignWay = SignWay;
            this.SignatureUrl = SignatureUrl;
            this.CICMemberQRCode = CICMemberQRCode;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version","1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("ParcelOrderId",ParcelOrderId);
            jsonObject.addProperty("OrdersCode",OrdersCode);
            jsonObject.addProperty("SignWay",SignWay);
            jsonObject.addProperty("SignatureUrl",SignatureUrl);
            jsonObject.addProperty("CICMemberQRCode",CICMemberQRCode);
            RequestArg postArg = new RequestArg("JsonData", jsonObject.toString());
            return new RequestArg[]{postArg};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelCheckOut";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }

    
    
    /**
     * Sends the scanned link under "QRCodeLinkAddress" and always tags it with SourceType
     * "Parcel".
     */
    public static class QRCodeScanner implements HttpRequestableV2 {

        private String QRCodeLinkAddress;


        public  QRCodeScanner(String qRCodeLinkAddress){
            this.QRCodeLinkAddress = qRCodeLinkAddress;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version","1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("QRCodeLinkAddress",QRCodeLinkAddress);
            jsonObject.addProperty("SourceType","Parcel");
            RequestArg postArg = new RequestArg("JsonData", jsonObject.toString());
            return new RequestArg[]{postArg};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "QRCodeScanner";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
    

    
    
    /**
     * Filter set for the parcel order list; setters store raw values and the getters normalise
     * them, so the request never sees a null string.
     */
    public static class ParcelOrderListArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
        String  Status;
        String  Building;
        String  Floor;
        String  Unit;
        String  CICMemberQRCode;
        int page;
        // Sent as it is until a caller sets the server's time.
        String CurrentServerTime = "2015-08-01T00:00:00";


        /**
         * A null status becomes "", so the key is always present as a string.
         */
        public String getStatus() {
            return Status==null? "":Status;
        }

        /**
         * Both "N/A" and null become "", e.g. a Building of "N/A" is sent as "Building":"" and a
         * Building of "A" is sent as "A"; Floor and Unit below follow the same rule.
         */
        public String getBuilding() {
            if("N/A".equals(Building)){
                return "";
            }
            return Building==null? "": Building;
        }

        public String getFloor() {
            if("N/A".equals(Floor)){
                return "";
            }
            return Floor==null? "": Floor;
        }

        public String getUnit() {
            if("N/A".equals(Unit)){
                return "";
            }
            return Unit==null? "":Unit;
        }

        /**
         * Unlike the location fields, "N/A" is passed through here unchanged; only null becomes
         * "".
         */
        public String getCICMemberQRCode() {
            return CICMemberQRCode==null? "":CICMemberQRCode;
        }
        
        /**
         * Returns the stored page as set; ParcelOrderList adds one when it writes the body.
         */
        public int getPage() {
            return page;
        }

        public String getCurrentServerTime() {
            return CurrentServerTime==null? "" : CurrentServerTime;
        }

        /**
         * Setters keep exactly what they are given, so a stored "N/A" stays stored and is only
         * blanked on read.
         */
        public void setStatus(String status) {
            Status = status;
        }

        public void setBuilding(String building) {
            Building = building;
        }

        public void setFloor(String floor) {
            Floor = floor;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public void setCICMemberQRCode(String CICMemberQRCode) {
            this.CICMemberQRCode = CICMemberQRCode;
        }
        
        public void setPage(int page) {
            this.page = page;
        }
        

        /**
         * Passing null here makes getCurrentServerTime return "" instead of the default value.
         */
        public void setCurrentServerTime(String currentServerTime) {
            CurrentServerTime = currentServerTime;
        }
    }

    /**
     * Turns a ParcelOrderListArg into the "JsonData" body through a one-off Gson instance; the
     * argument object is read only when getHttpRequestArgs runs, so later setter calls affect
     * later requests.
     */
    public static class ParcelOrderList implements HttpRequestableV2{
        private ParcelOrderListArg mArg;

        public ParcelOrderList(ParcelOrderListArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // The serializer is picked by side on each call; both branches here write the same
            // keys in the same order through the normalising getters.
            JsonSerializer<ParcelOrderListArg> serializer;
            if(isOwnerSide()){
                serializer =  new JsonSerializer<ParcelOrderListArg>() {
                    @Override
                    public JsonElement serialize(ParcelOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("Building", src.getBuilding());
                        jsonObject.addProperty("Floor", src.getFloor());
                        jsonObject.addProperty("Unit", src.getUnit());
                        jsonObject.addProperty("Status", src.getStatus());
                        jsonObject.addProperty("CICMemberQRCode", src.getCICMemberQRCode());
                        // The stored page is shifted by one when written, e.g. setPage(0) sends
                        // "page":1 and setPage(2) sends "page":3.
                        jsonObject.addProperty("page", src.getPage()+1);
                        jsonObject.addProperty("CurrentServerTime", src.getCurrentServerTime());
                        return  jsonObject;
                    }
                };
            }else{
                serializer=   new JsonSerializer<ParcelOrderListArg>() {
                    @Override
                    public JsonElement serialize(ParcelOrderListArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("Building", src.getBuilding());
                        jsonObject.addProperty("Floor", src.getFloor());
                        jsonObject.addProperty("Unit", src.getUnit());
                        jsonObject.addProperty("Status", src.getStatus());
                        jsonObject.addProperty("CICMemberQRCode", src.getCICMemberQRCode());
                        jsonObject.addProperty("page", src.getPage()+1);
                        jsonObject.addProperty("CurrentServerTime", src.getCurrentServerTime());
                        return  jsonObject;
                    }
                };
            }
            // The registered serializer replaces Gson's field reflection for this type;
            // serializeNulls keeps null members as null instead of dropping them, and
            // disableHtmlEscaping leaves characters such as <, > and = unescaped.
            String json = new GsonBuilder().
                    registerTypeAdapter(ParcelOrderListArg.class, serializer).
                    serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData",  json)};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelOrderList";
        }

        @Override
        public String getMethodDescription() {
            return "";
        }
    }
    
    

    /**
     * Looks up one order by ParcelOrderId, sent with the base fields and nothing else.
     */
    public static class ParcelOrderDetails implements HttpRequestableV2 {

        private String ParcelOrderId;
        public  ParcelOrderDetails(String ParcelOrderId){
            this.ParcelOrderId = ParcelOrderId;
        }
        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Version","1.0.0");
            setBaseArguments(jsonObject);
            jsonObject.addProperty("ParcelOrderId",ParcelOrderId);
            RequestArg postArg = new RequestArg("JsonData", jsonObject.toString());
            return new RequestArg[]{postArg};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelOrderDetails";
        }

        @Override
        public String getMethodDescription() {
            return  "";
        }
    }
    
    
    
    
    /**
     * Entry data for a new parcel; the fields are package-private and the serializer reads them
     * directly, not through accessors.
     */
    public static class ParcelSumitArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
        int IsManual;
        String  InputUserId;
        String  UserName;
        String  MobilePhone;
        List<String> ImageUrl;
        List<String> ImageLocalUrl;
        String Remark;
        String  Building;
        String  Floor;
        String  Unit;

        public void setImageLocalUrl(List<String> imageLocalUrl) {
            ImageLocalUrl = imageLocalUrl;
        }

        public ParcelSumitArg() {
        }

        /**
         * The constructor fills ImageLocalUrl but not ImageUrl; ImageUrl has to be supplied
         * through setImageUrl before an owner-side ParcelSumit builds its arguments.
         */
        public ParcelSumitArg(int IsManual, String InputUserId, String UserName,
                              String MobilePhone, List<String> ImageLocalUrl, String Remark,
                              String Building, String Floor, String Unit) {
            this.IsManual = IsManual;
            this.InputUserId = InputUserId;
            this.UserName = UserName;
            this.MobilePhone = MobilePhone;
            this.ImageLocalUrl = ImageLocalUrl;
            this.Remark = Remark;
            this.Building = Building;
            this.Floor = Floor;
            this.Unit = Unit;
        }

        public void setImageUrl(List<String> imageUrl) {
            ImageUrl = imageUrl;
        }

        /**
         * Returns an empty list instead of null; the serializer reads the ImageUrl field itself,
         * not this getter.
         */
        public List<String> getImageUrl() {
            return ImageUrl==null? new ArrayList<String>() : ImageUrl;
        }
    }

    /**
     * Builds the body for entering a parcel from a ParcelSumitArg, with the serializer chosen by
     * side.
     */
    public static class ParcelSumit implements HttpRequestableV2 {
        private ParcelSumitArg mArg;

        public ParcelSumit(ParcelSumitArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public String getMethodDescription() {
            L.showMethodPathInLogCat4Req(this);
            return "作用：錄入包裹信息 [职员端]";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // A raw JsonSerializer is used so either anonymous serializer fits the same variable.
            JsonSerializer serializer;
            if(isOwnerSide()){
                serializer = new JsonSerializer<ParcelSumitArg>() {
                    @Override
                    public JsonElement serialize(ParcelSumitArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // Values go in exactly as stored, so null strings become JSON nulls and
                        // IsManual is sent as the stored int.
                        jsonObject.addProperty("IsManual", src.IsManual);
                        jsonObject.addProperty("InputUserId", src.InputUserId);
                        jsonObject.addProperty("UserName", src.UserName);
                        jsonObject.addProperty("MobilePhone", src.MobilePhone);
                        // Only the first image URL is sent; ImageUrl must be non-null and
                        // non-empty here, since get(0) throws on an empty list and a null list
                        // throws on the call.
                        jsonObject.addProperty("ImageUrl", src.ImageUrl.get(0));
                        jsonObject.addProperty("Remark", src.Remark);
                        jsonObject.addProperty("Building", src.Building);
                        jsonObject.addProperty("Floor", src.Floor);
                        jsonObject.addProperty("Unit", src.Unit);
                        return  jsonObject;
                    }
                };
            }else{
                // On the other side the body carries only Version and the base fields; none of the
                // ParcelSumitArg fields are written.
                serializer = new JsonSerializer<ParcelSumitArg>() {
                    @Override
                    public JsonElement serialize(ParcelSumitArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return  jsonObject;
                    }
                };
            }
            // Same Gson setup as ParcelOrderList: the registered serializer, nulls kept, HTML
            // escaping off.
            String json = new GsonBuilder().registerTypeAdapter(ParcelSumitArg.class, serializer).
                    serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData",  json)};
        }

        @Override
        public String getTypeTag() {
            return "";
        }

        @Override
        public String getMethodName() {
            return "ParcelSumit";
        }
    }
    
    
    /**
     * Location triple used to look a user up; the getters map null to "", but the request below
     * reads the fields directly.
     */
    public static class  ParceGetUserInfoByBFUArg implements  BaseBuzObjDataManager.ModifyBuzObjArg{
        String  Building;
        String  Floor;
        String  Unit;

        public String getBuilding() {
            return  Building==null? "":Building;
        }

        public void setBuilding(String building) {
            Building = building;
        }

        public String getFloor() {
            return  Floor==null? "":Floor;
        }

        public void setFloor(String floor) {
            Floor = floor;
        }

        public String getUnit() {
            return  Unit==null? "":Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }
    }

    /**
     * Builds the lookup body from a ParceGetUserInfoByBFUArg; getMethodName returns the spelling
     * "ParcelGetUserInfoByBFU" while the class is spelt "Parce".
     */
    public static class ParceGetUserInfoByBFU implements HttpRequestableV2 {
        private ParceGetUserInfoByBFUArg mArg;

        public ParceGetUserInfoByBFU(ParceGetUserInfoByBFUArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public String getMethodDescription() {
            L.showMethodPathInLogCat4Req(this);
            return "ParcelGetUserInfoByBFU編輯或更改";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            JsonSerializer serializer;
            if(isOwnerSide()){
                serializer = new JsonSerializer<ParceGetUserInfoByBFUArg>() {
                    @Override
                    public JsonElement serialize(ParceGetUserInfoByBFUArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        // Fields are read without the getters, so a null Building, Floor or Unit
                        // is sent as JSON null rather than "", and "N/A" is not blanked as it is
                        // in the list filter.
                        jsonObject.addProperty("Building", src.Building);
                        jsonObject.addProperty("Floor", src.Floor);
                        jsonObject.addProperty("Unit", src.Unit);
                        return  jsonObject;
                    }
                };
            }else{
                // Same keys and order as the owner-side branch.
                serializer = new JsonSerializer<ParceGetUserInfoByBFUArg>() {
                    @Override
                    public JsonElement serialize(ParceGetUserInfoByBFUArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        jsonObject.addProperty("Building", src.Building);
                        jsonObject.addProperty("Floor", src.Floor);
                        jsonObject.addProperty("Unit", src.Unit);
                        return  jsonObject;
                    }
                };
            }
            String json = new GsonBuilder().registerTypeAdapter(ParceGetUserInfoByBFUArg.class, serializer).
                    serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData",  json)};
        }

        /**
         * Returns null rather than the empty string the plain requests use.
         */
        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "ParcelGetUserInfoByBFU";
        }
    }
    
    
    

    /**
     * Argument type for ParcelGetSummary; the constructor ignores its string parameter and the
     * user is only stored through setUser.
     */
    public static class ParcelGetSummaryArg implements  BaseBuzObjDataManager.ModifyBuzObjArg{

        private UserInterface mUser;

        public ParcelGetSummaryArg(String arg) {
        }
        public void setUser(UserInterface mUser) {
            this.mUser = mUser;
        }
    }

    public static class ParcelGetSummary implements HttpRequestableV2 {
        private ParcelGetSummaryArg mArg;

        public ParcelGetSummary(ParcelGetSummaryArg mArg) {
            this.mArg = mArg;
        }

        @Override
        public String getMethodDescription() {
            L.showMethodPathInLogCat4Req(this);
            return "ParcelGetSummary編輯或更改";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer;
            if(isOwnerSide()){
                // Both serializers write only Version and the base fields, so the summary body
                // does not depend on the argument object's contents.
                serializer = new JsonSerializer<ParcelGetSummaryArg>() {
                    @Override
                    public JsonElement serialize(ParcelGetSummaryArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return  jsonObject;
                    }
                };
            }else{
                serializer = new JsonSerializer<ParcelGetSummaryArg>() {
                    @Override
                    public JsonElement serialize(ParcelGetSummaryArg src, Type typeOfSrc, JsonSerializationContext context) {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("Version", "1.0.0");
                        setBaseArguments(jsonObject);
                        return  jsonObject;
                    }
                };
            }
            // The argument passed to toJson only selects the registered serializer; with
            // serializeNulls any JsonNull from the base fields stays in the output.
            String json = new GsonBuilder().registerTypeAdapter(ParcelGetSummaryArg.class, serializer).
                    serializeNulls().disableHtmlEscaping().create().toJson(mArg);
            return new RequestArg[]{new RequestArg("JsonData",  json)};
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            return "ParcelGetSummary";
        }
    }

    /**
     * File upload request built on MultiImageInterfaces.UploadImageRequestable, which receives the
     * file name and bytes; getImageFileName and getImageFileBytes read them back from there.
     */
    public static class UploadTrade extends MultiImageInterfaces.UploadImageRequestable {
        private int mUploadType;

        /**
         * Factory that hands back the request as a plain HttpRequestable with the same three
         * values.
         */
        public static HttpRequestable newInstance(String name, byte[] bytes, int uploadType){
            return new UploadTrade(name, bytes, uploadType);
        }

        public UploadTrade(String name, byte[] bytes, int type) {
            super(name, bytes);
            mUploadType = type;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Serializer bound to String so that a Gson call can produce the upload JSON; it
            // ignores the value it is given.
            JsonSerializer serializer = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Version", "1.0.0");
                    setBaseArguments(jsonObject);
                    // CurrentFileName is the name passed to the constructor as returned by the
                    // superclass, and Type is the caller's upload type number.
                    jsonObject.addProperty("CurrentFileName", getImageFileName());
                    jsonObject.addProperty("Type", mUploadType);

                    return  jsonObject;
                }
            };

            // Registering the adapter for String affects only this Gson instance; the value passed
            // to toJson is never read by the serializer, it just routes the call to it.
            String json = new GsonBuilder().registerTypeAdapter(String.class, serializer).
                    serializeNulls().disableHtmlEscaping().create().toJson("");
            // Two form arguments go out: the JSON body under "JsonData" and the raw bytes under
            // "currentFileBytes".
            return  new RequestArg[] {  new RequestArg("JsonData",   json),
                    new RequestArg("currentFileBytes", getImageFileBytes()) };
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public String getMethodName() {
            // The server method name is "UserUploadFile" regardless of the class name or the
            // upload type.
            return "UserUploadFile";
        }
    }
}
