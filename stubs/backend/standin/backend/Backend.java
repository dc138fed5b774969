// Part of the backend stand-in: its in-memory state and the route table. Every answer is computed
// from that state and from what the request sent; the state starts from stubs/backend/data.json.
package standin.backend;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Raw;
import standin.backend.BackendServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Backend {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] USER_FIELDS = {"name", "phone", "img", "sex", "birthDay", "createTime", "qqNo",
            "email", "addrProvinceId", "addrCityId", "addrRegionId", "address", "residentialQuarters", "building",
            "room", "industryId"};

    private final Row data;
    private final BackendServer server;
    private final Random random = new SecureRandom();
    private int seq = 1000;

    final Map<String, String> lastCodes = new HashMap<>();
    final List<Row> orders = new ArrayList<>();
    private final Map<String, Row> users = new LinkedHashMap<>();
    private final Map<String, Row> tokens = new HashMap<>();
    private final Map<String, Row> codes = new HashMap<>();
    private final Map<String, Row> products = new LinkedHashMap<>();
    private final Map<String, Row> devices = new LinkedHashMap<>();
    private final Map<String, Row> balances = new HashMap<>();
    private final List<Row> bills = new ArrayList<>();
    private final List<Row> messages = new ArrayList<>();
    private final List<Row> contracts = new ArrayList<>();
    private final List<Row> bindings = new ArrayList<>();
    private final List<Row> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Set<String> usedFilterCodes = new HashSet<>();
    /** WeChat access token to the openid it was issued for. */
    private final Map<String, String> weChatTokens = new HashMap<>();

    Backend(String json, BackendServer server) {
        this.data = Row.parse(json);
        this.server = server;
        for (Row p : data.rows("products")) {
            products.put(p.s("id"), p);
        }
        for (Row seed : data.rows("devices")) {
            Row d = seed.copy();
            d.putIfAbsent("id", id("D"));
            for (String k : new String[]{"remark", "address", "addrProvinceName", "addrCityName", "addrRegionName"}) {
                d.putIfAbsent(k, "");
            }
            d.putIfAbsent("isAuthorization", "N");
            d.putIfAbsent("isLock", "N");
            d.putIfAbsent("isBusiness", "N");
            d.putIfAbsent("postionX", 0.0);
            d.putIfAbsent("postionY", 0.0);
            d.putIfAbsent("createTime", now());
            d.put("_startUp", !Boolean.FALSE.equals(d.remove("startUp")));
            d.put("_reportTime", now());
            devices.put(d.s("id"), d);
        }
    }

    // ------------------------------------------------------------------ routes

    void routes(BackendServer s) {
        // account
        s.route("POST", "/webapi/user/sendCode", r -> {
            String phone = r.need("phoneNumber");
            boolean known = byPhone(phone) != null;
            if ("Y".equals(r.s("isRegister")) && known) {
                throw new Fail("001", "该手机号已注册");
            }
            if (!"Y".equals(r.s("isRegister")) && !known) {
                throw new Fail("001", "该手机号未注册");
            }
            return sendCode(phone);
        });
        s.route("POST", "/webapi/user/sendCodeCommon", r -> {
            Row u = user(r);
            String phone = r.s("phone");
            return sendCode(phone == null || phone.isEmpty() ? u.s("phone") : phone);
        });
        s.route("POST", "/webapi/user/checkCode", r -> {
            checkCode(r.need("phoneNumber"), r.s("pid"), r.s("code"));
            return ok(null, "验证成功");
        });
        s.route("POST", "/webapi/user/register", r -> {
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("pid"), r.s("code"));
            String pwd = samePasswords(r.need("newPwd"), r.s("checkPwd"));
            if (byPhone(phone) != null) {
                throw new Fail("001", "该手机号已注册");
            }
            codes.remove(r.s("pid"));
            Row u = newUser(phone, pwd);
            return ok(new Row().with("token", issue(u, r)).with("userId", u.s("id")), "注册成功");
        });
        s.route("POST", "/login", r -> {
            Row u = byPhone(r.need("loginId"));
            if (u == null) {
                throw new Fail("001", "该手机号未注册");
            }
            if (!u.s("password").equals(r.s("password"))) {
                throw new Fail("031", "密码错误");
            }
            return ok(login(u, r), "登录成功");
        });
        s.route("POST", "/wxLogin", r -> {
            Row b = binding(r.need("openId"));
            if (b == null) {
                throw new Fail("001", "该微信尚未绑定账号");
            }
            return ok(login(users.get(b.s("userId")), r), "登录成功");
        });
        s.route("POST", "/logout", r -> {
            // Logging out a session the server no longer knows leaves nothing to end.
            if (r.token() != null) {
                tokens.remove(r.token());
            }
            return ok(null, "退出成功");
        });
        s.route("POST", "/webapi/user/modifyPwd", r -> {
            Row u = user(r);
            if (!u.s("password").equals(r.s("oldPwd"))) {
                throw new Fail("001", "原密码错误");
            }
            u.put("password", samePasswords(r.need("newPwd"), r.s("checkPwd")));
            return ok(null, "密码修改成功");
        });
        s.route("POST", "/webapi/user/resetPwd", r -> {
            String phone = r.need("phoneNumber");
            checkCode(phone, r.s("pid"), r.s("code"));
            Row u = byPhone(phone);
            if (u == null) {
                throw new Fail("001", "该手机号未注册");
            }
            u.put("password", samePasswords(r.need("pwd"), r.s("checkPwd")));
            codes.remove(r.s("pid"));
            return ok(null, "密码重置成功");
        });
        s.route("POST", "/webapi/user/changePhone", r -> {
            Row u = user(r);
            String phone = r.need("newPhone");
            Row c = codes.get(r.s("pid"));
            if (c == null || !phone.equals(c.s("phone"))) {
                throw new Fail("001", "请先验证新手机号");
            }
            if (byPhone(phone) != null) {
                throw new Fail("001", "该手机号已被使用");
            }
            codes.remove(r.s("pid"));
            u.put("phone", phone);
            return ok(null, "手机号修改成功");
        });
        s.route("POST", "/webapi/user/editAddr", r -> {
            Row u = user(r);
            copy(r, u, "addrProvinceId", "addrCityId", "addrRegionId", "residentialQuarters", "building", "room", "address");
            return ok(null, "保存成功");
        });
        s.route("GET", "/webapi/user/userCenter/personalData/get", r -> ok(userData(user(r))));
        s.route("POST", "/webapi/user/userCenter/personalData/update", r -> {
            Row u = user(r);
            if (r.has("imgId")) {
                u.put("img", r.s("imgId"));
            }
            if (r.has("birthday")) {
                u.put("birthDay", r.s("birthday"));
            }
            copy(r, u, "name", "sex", "addrProvinceId", "addrCityId", "addrRegionId", "address", "qqNo", "email",
                    "industryId", "residentialQuarters", "building", "room");
            return ok(null, "保存成功");
        });

        // WeChat account binding
        s.route("POST", "/webapi/user/weixin/bindAccount/bind", r -> {
            Row u = user(r);
            String openId = r.need("openId");
            Row b = binding(openId);
            if (b != null && !u.s("id").equals(b.s("userId"))) {
                throw new Fail("001", "该微信已绑定其他账号");
            }
            if (b == null) {
                b = new Row().with("id", id("W")).with("_openId", openId).with("userId", u.s("id")).with("createTime", now());
                bindings.add(b);
            }
            b.with("appId", r.s("appId")).with("name", r.s("name")).with("img", r.s("img"))
                    .with("wxImgUrl", r.s("wxImgUrl")).with("updateTime", now());
            return ok(null, "绑定成功");
        });
        s.route("GET", "/webapi/user/weixin/bindAccount/bindList", r -> {
            String uid = user(r).s("id");
            String appId = r.s("appId");
            List<Row> out = new ArrayList<>();
            for (Row b : bindings) {
                if (uid.equals(b.s("userId")) && (appId == null || appId.equals(b.s("appId")))) {
                    out.add(b.flat());
                }
            }
            return ok(out);
        });
        s.route("POST", "/webapi/user/weixin/bindAccount/unbind", r -> {
            String uid = user(r).s("id");
            String openId = r.need("openId");
            // The profile screen sends the binding's id under this name, so either matches.
            for (Row b : bindings) {
                if (uid.equals(b.s("userId")) && (openId.equals(b.s("_openId")) || openId.equals(b.s("id")))) {
                    bindings.remove(b);
                    return ok(null, "解绑成功");
                }
            }
            throw new Fail("001", "未绑定该微信");
        });

        // WeChat's sign-in servers (api.weixin.qq.com), a sign-in service that the okhttputils stand-in
        // reaches here: the authorisation code names the WeChat user, whose openid it becomes.
        s.route("GET", "/sns/oauth2/access_token", r -> {
            String accessToken = id("AT");
            // Unlike WeChat, which also checks appid, secret and grant_type and accepts each code
            // only once and for a short time, this stub reads only the code, and the same code can
            // be traded any number of times.
            weChatTokens.put(accessToken, r.need("code"));
            // WeChat answers with an openid of its own that differs from the code, together with
            // refresh_token and scope; this stub makes the code itself the openid and sends
            // neither of the others.
            return new Row().with("access_token", accessToken).with("expires_in", 7200).with("openid", r.s("code"));
        });
        s.route("GET", "/sns/userinfo", r -> {
            String openId = r.need("openid");
            if (!openId.equals(weChatTokens.get(r.s("access_token")))) {
                return new Row().with("errcode", 40001).with("errmsg", "invalid credential");
            }
            // WeChat's user info carries more fields than these, such as privilege, and its
            // headimgurl points at WeChat's image servers; this stub sends three fields and serves
            // the picture from its own /sns/headimg route.
            return new Row().with("openid", openId).with("nickname", "微信" + openId)
                    .with("headimgurl", server.baseUrl() + "/sns/headimg?openid=" + openId);
        });
        s.route("GET", "/sns/headimg", r -> new Raw(200, "image/png", placeholder(r.need("openid"))));

        // devices
        s.route("GET", "/webapi/user/device/list", r -> {
            String uid = user(r).s("id");
            String auth = r.s("isAuthorization");
            List<Row> out = new ArrayList<>();
            for (Row d : devices.values()) {
                if (sees(d, uid) && (auth == null || auth.isEmpty() || auth.equals(d.s("isAuthorization")))) {
                    out.add(deviceView(d, uid));
                }
            }
            return ok(page(out, r));
        });
        s.route("POST", "/webapi/user/device/add", r -> {
            String uid = user(r).s("id");
            Row d = bySn(r.need("sncode"));
            if (sees(d, uid)) {
                throw new Fail("001", "该设备已添加");
            }
            if (d.s("_master") == null) {
                d.put("_master", uid);
                d.put("remark", r.s("remark") == null ? "" : r.s("remark"));
                d.putIfAbsent("activationTime", now());
            } else {
                guests(d).add(uid);
            }
            return ok(true, "添加成功").with("auth", "Y".equals(d.s("isAuthorization"))).with("wifi", d.b("wifi"));
        });
        s.route("GET", "/webapi/user/device/get", r -> {
            String uid = user(r).s("id");
            return ok(deviceView(byId(r.need("id")), uid));
        });
        s.route("GET", "/webapi/user/device/deviceState", r -> {
            user(r);
            Row d = byId(r.need("id"));
            boolean timer = false;
            for (Row t : d.rows("_timers")) {
                timer |= t.b("open");
            }
            return ok(new Row().with("deviceState", String.valueOf(state(d))).with("auth", "Y".equals(d.s("isAuthorization")))
                    .with("lock", "Y".equals(d.s("isLock"))).with("startUp", d.b("_startUp")).with("timer", timer));
        });
        s.route("GET", "/webapi/user/device/isStartUp", r -> {
            user(r);
            return ok(byId(r.need("id")).b("_startUp"));
        });
        s.route("GET", "/webapi/user/device/isWifi", r -> {
            user(r);
            return ok(bySn(r.need("snCode")).b("wifi"));
        });
        s.route("GET", "/webapi/wx/device/isMaster", r -> {
            String uid = user(r).s("id");
            return ok(uid.equals(bySn(r.need("snCode")).s("_master")));
        });
        s.route("POST", "/webapi/user/device/updateRemark", r -> {
            seen(r, "deviceId").put("remark", r.s("remark") == null ? "" : r.s("remark"));
            return ok(null, "修改成功");
        });
        s.route("POST", "/webapi/user/device/updateAddress", r -> {
            Row d = seen(r, "deviceId");
            d.with("addrProvinceName", r.s("addrProvince")).with("addrCityName", r.s("addrCity"))
                    .with("addrRegionName", r.s("addrRegion")).with("address", r.s("address"))
                    .with("postionX", r.d("postionX")).with("postionY", r.d("postionY"));
            return ok(null, "修改成功");
        });
        s.route("POST", "/webapi/user/device/removeDevice", r -> {
            String uid = user(r).s("id");
            Row d = byId(r.need("deviceId"));
            if (uid.equals(d.s("_master"))) {
                d.remove("_master");
                d.remove("_grantee");
                guests(d).clear();
                d.rows("_timers").clear();
                d.put("remark", "");
            } else if (uid.equals(d.s("_grantee"))) {
                d.remove("_grantee");
            } else if (!guests(d).remove(uid)) {
                throw new Fail("001", "您未添加该设备");
            }
            return ok(null, "删除成功");
        });
        s.route("POST", "/webapi/user/device/authorization", r -> {
            String uid = user(r).s("id");
            Row d = bySn(r.need("sncode"));
            if (!uid.equals(d.s("_master"))) {
                throw new Fail("001", "只有设备主人可以认证该设备");
            }
            d.put("isAuthorization", "Y");
            return ok(null, "认证成功");
        });
        s.route("POST", "/webapi/user/device/certifiedDevice", r -> {
            user(r);
            Row d = bySn(r.need("snCode"));
            return ok(null, "该设备为正品设备：" + products.get(d.s("productId")).s("name") + " " + d.s("snCode"));
        });
        s.route("POST", "/webapi/user/device/checkfilter", r -> {
            user(r);
            Row bom = filterOfCode(r.need("code"));
            if (bom == null) {
                throw new Fail("001", "未查询到该滤芯，请谨慎使用");
            }
            return ok(null, "该滤芯为正品滤芯：" + bom.s("filterName"));
        });
        for (final String cmd : new String[]{"startUpDevice", "shutDownDevice", "washDevice"}) {
            s.route("GET,POST", "/webapi/user/device/command/" + cmd, r -> {
                Row d = controlled(r, "deviceId");
                if (!d.b("online")) {
                    throw new Fail("001", "设备不在线");
                }
                if ("washDevice".equals(cmd)) {
                    if (!d.b("_startUp")) {
                        throw new Fail("001", "设备未开机");
                    }
                    d.put("_lastWash", now());
                } else {
                    d.put("_startUp", "startUpDevice".equals(cmd));
                }
                d.put("_lastControlTime", now());
                d.put("_reportTime", now());
                return ok(null, "指令已发送");
            });
        }

        // timers
        s.route("GET", "/webapi/user/device/timer/list", r -> ok(seen(r, "deviceId").rows("_timers")));
        s.route("POST", "/webapi/user/device/timer/add", r -> {
            List<Row> timers = controlled(r, "deviceId").rows("_timers");
            if (timers.size() >= 5) {
                throw new Fail("001", "最多设置5个定时");
            }
            timers.add(timer(r, new Row()));
            return ok(null, "添加成功");
        });
        s.route("POST", "/webapi/user/device/timer/update", r -> {
            timer(r, timerAt(controlled(r, "deviceId"), r));
            return ok(null, "修改成功");
        });
        s.route("GET", "/webapi/user/device/timer/setOpen", r -> {
            timerAt(controlled(r, "deviceId"), r).put("open", true);
            return ok(null, "定时已打开");
        });
        s.route("GET", "/webapi/user/device/timer/setClose", r -> {
            timerAt(controlled(r, "deviceId"), r).put("open", false);
            return ok(null, "定时已关闭");
        });
        s.route("GET", "/webapi/user/device/timer/remove", r -> {
            Row d = controlled(r, "deviceId");
            d.rows("_timers").remove(timerAt(d, r));
            return ok(null, "删除成功");
        });

        // grants
        s.route("GET", "/webapi/user/device/grant/addGrant", r -> {
            String uid = user(r).s("id");
            Row to = byPhone(r.need("phone"));
            if (to == null) {
                throw new Fail("001", "该手机号未注册");
            }
            if (uid.equals(to.s("id"))) {
                throw new Fail("001", "不能授权给自己");
            }
            List<Row> picked = new ArrayList<>();
            for (String id : r.need("deviceId").split(",")) {
                Row d = mastered(uid, id.trim());
                if (d.s("_grantee") != null) {
                    throw new Fail("001", "设备已授权给其他用户");
                }
                picked.add(d);
            }
            for (Row d : picked) {
                d.put("_grantee", to.s("id"));
            }
            return ok(null, "授权成功");
        });
        s.route("GET", "/webapi/user/device/grant/remvoeGrant", r -> {
            mastered(user(r).s("id"), r.need("deviceId")).remove("_grantee");
            return ok(null, "已解除授权");
        });
        s.route("GET", "/webapi/user/device/grant/grantDeviceList", r -> {
            String uid = user(r).s("id");
            boolean granted = r.b("isGrant");
            List<Row> out = new ArrayList<>();
            for (Row d : devices.values()) {
                if (uid.equals(d.s("_master")) && granted == (d.s("_grantee") != null)) {
                    Row to = users.get(d.s("_grantee"));
                    out.add(deviceView(d, uid).with("grant", granted).with("beGrantUserId", d.s("_grantee"))
                            .with("beGrantUserName", to == null ? null : name(to)).with("beGrantUserPhone", to == null ? null : to.s("phone")));
                }
            }
            return ok(page(out, r));
        });

        // messages
        s.route("GET", "/webapi/user/message/pageNotify", r -> ok(page(messagesOf(user(r), true), r)));
        s.route("GET", "/webapi/user/message/pageFault", r -> ok(page(messagesOf(user(r), false), r)));
        s.route("GET", "/webapi/user/message/getAndRead", r -> ok(message(r).with("isRead", "Y")));
        s.route("GET", "/webapi/user/message/userDel", r -> {
            message(r).put("delByUser", "Y");
            return ok(null, "删除成功");
        });

        // system information (the app also reads some of it before anyone logs in)
        s.route("POST", "/webapi/user/system/getAppAd", r -> ok(data.row("ad")));
        s.route("GET", "/webapi/user/system/newVersion", r -> {
            Row v = pick(data.rows("versions"), "appName", r.s("appName")).copy();
            if (!v.s("url").startsWith("http")) {
                v.put("url", server.baseUrl() + "/" + v.s("url"));
            }
            return ok(v);
        });
        s.route("GET", "/webapi/user/system/about", r -> ok(data.row("about")));
        s.route("GET", "/webapi/user/system/getServiceTerms", r -> ok(data.row("serviceTerms")));
        s.route("GET", "/webapi/user/system/instructions/app", r -> ok(pick(data.rows("instructions"), "appType", r.s("appType"))));
        s.route("GET", "/webapi/user/industry/enableList", r -> ok(data.rows("industries")));
        s.route("POST", "/webapi/user/company/list", r -> ok(data.rows("companies")));
        s.route("POST", "/webapi/user/system/feedBack", r -> {
            Row u = user(r);
            Row fb = new Row().with("id", id("FB")).with("content", r.need("content")).with("fbTime", now())
                    .with("fbUserId", u.s("id")).with("fbUserName", name(u)).with("fbUserPhoneNo", u.s("phone"))
                    .with("processStatus", "N").with("timestamp", System.currentTimeMillis());
            feedbacks.add(fb);
            return ok(fb, "感谢您的反馈");
        });

        // money
        s.route("GET", "/webapi/user/order/account/balance", r -> ok(balance(user(r).s("id"), r.need("companyId"))));
        s.route("GET", "/webapi/user/order/account/billList", r -> {
            String uid = user(r).s("id");
            String year = blank(r.s("year"));
            String month = pad(r.s("month"));
            String day = pad(r.s("day"));
            String prefix = year.isEmpty() ? "" : year + (month.isEmpty() ? "" : "-" + month + (day.isEmpty() ? "" : "-" + day));
            String company = blank(r.s("companyId"));
            List<Row> out = new ArrayList<>();
            for (Row b : bills) {
                if (uid.equals(b.s("userId")) && b.s("eventTime").startsWith(prefix)
                        && (company.isEmpty() || company.equals(b.s("companyId")))) {
                    out.add(b);
                }
            }
            out.sort(Comparator.comparing((Row b) -> b.s("eventTime")).reversed());
            return ok(page(out, r));
        });
        s.route("POST", "/pay/alipay/appRecharge", r -> {
            Row o = order(r, "支付宝");
            // An Alipay app payment order string holds app_id, method, biz_content and sign; this
            // stub's string has the trade fields at the top level and no signature.
            return ok("out_trade_no=" + o.s("id") + "&total_amount=" + String.format("%.2f", o.d("money"))
                    + "&subject=" + URLEncoder.encode(o.s("subject"), "UTF-8") + "&timestamp=" + URLEncoder.encode(now(), "UTF-8"), "下单成功");
        });
        s.route("POST", "/pay/wxpay/appRecharge", r -> {
            Row o = order(r, "微信支付");
            Row wx = data.row("wxPay");
            Row out = new Row().with("success", true).with("appid", wx.s("appid")).with("mch_id", wx.s("mch_id"))
                    .with("prepay_id", "wx" + o.s("id")).with("nonce_str", UUID.randomUUID().toString().replace("-", ""))
                    .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The app checks no signature, and this gateway signs nothing.
            return ok(out.with("sign", ""), "下单成功");
        });

        // self-leasing contracts (the app's paths say "webabi")
        String c = "/webabi/user/order/contract/selfLeasing/";
        s.route("GET", c + "page", r -> {
            String uid = user(r).s("id");
            String prefix = blank(r.s("year")).isEmpty() ? "" : r.s("year") + (pad(r.s("month")).isEmpty() ? "" : "-" + pad(r.s("month")));
            String company = blank(r.s("companyId"));
            List<Row> out = new ArrayList<>();
            for (Row k : contracts) {
                if (uid.equals(k.s("userId")) && k.s("createTime").startsWith(prefix)
                        && (company.isEmpty() || company.equals(k.s("companyId")))) {
                    out.add(contractView(k));
                }
            }
            out.sort(Comparator.comparing((Row k) -> k.s("createTime")).reversed());
            return ok(page(out, r));
        });
        s.route("GET", c + "get", r -> ok(contractView(contract(r, "id"))));
        s.route("GET", c + "productList", r -> {
            Row k = contract(r, "id");
            for (Row p : k.rows("products")) {
                int bound = 0;
                for (Object sn : (List<?>) k.get("devices")) {
                    Row d = deviceOfSn(String.valueOf(sn));
                    bound += d != null && p.s("productId").equals(d.s("productId")) && d.s("_master") != null ? 1 : 0;
                }
                p.put("bindNum", bound);
            }
            return ok(k.rows("products"));
        });
        s.route("GET", c + "serviceList", r -> ok(contract(r, "id").rows("services")));
        s.route("GET", c + "deviceList", r -> {
            Row k = contract(r, "id");
            List<Row> out = new ArrayList<>();
            for (Object sn : (List<?>) k.get("devices")) {
                Row d = deviceOfSn(String.valueOf(sn));
                Row p = d == null ? new Row() : products.get(d.s("productId"));
                out.add(new Row().with("id", k.s("id") + "-" + sn).with("contractId", k.s("id")).with("snCode", sn)
                        .with("barcodeId", sn).with("deviceId", d == null ? null : d.s("id")).with("productId", p.s("id"))
                        .with("productName", p.s("name")).with("productMode", p.s("model"))
                        .with("auth", d != null && "Y".equals(d.s("isAuthorization"))).with("error", d == null));
            }
            return ok(out);
        });
        s.route("GET", c + "paymentCyclesList", r -> ok(data.rows("paymentCycles")));
        s.route("GET", c + "paymentPlan/list", r -> {
            List<Row> plans = contract(r, "id").rows("plans");
            long total = 0;
            for (Row p : plans) {
                total += p.l("planMoney");
            }
            for (Row p : plans) {
                p.with("totalCount", plans.size()).with("totalMoney", total);
            }
            return ok(plans);
        });
        s.route("POST", c + "paymentPlan/selfPay", r -> {
            Row k = contract(r, "id");
            Row plan = null;
            for (Row p : k.rows("plans")) {
                plan = p.s("id").equals(r.s("planId")) ? p : plan;
            }
            if (plan == null) {
                throw new Fail("001", "付款计划不存在");
            }
            if ("Y".equals(plan.s("payStatus"))) {
                throw new Fail("001", "该期已支付");
            }
            Row bal = balance(k.s("userId"), k.s("companyId"));
            if (bal.l("moneyAble") < plan.l("planMoney")) {
                throw new Fail("001", "余额不足，请先充值");
            }
            Row bill = bill(bal, plan.l("planMoney"), false, "合同第" + plan.l("planIndex") + "期付款", "余额支付", null, k.s("id"));
            plan.with("payStatus", "Y").with("payTime", now()).with("orderId", bill.s("id"));
            boolean all = true;
            for (Row p : k.rows("plans")) {
                all &= "Y".equals(p.s("payStatus"));
            }
            if (all) {
                k.put("payStatus", "Y");
            }
            List<String> ids = new ArrayList<>();
            ids.add(bill.s("id"));
            return ok(new Row().with("execute", true).with("rows", 1).with("insertIds", ids), "支付成功");
        });
        s.route("POST", c + "continueContract", r -> {
            Row k = contract(r, "contractId");
            if (k.s("toContractId") != null) {
                throw new Fail("001", "该合同已续约");
            }
            LocalDate start = LocalDate.parse(k.s("contractStartTime"));
            LocalDate end = LocalDate.parse(k.s("contractEndTime"));
            long length = ChronoUnit.DAYS.between(start, end);
            Row n = k.copy().with("id", id("C")).with("fromControctId", k.s("id")).with("toContractId", null)
                    .with("payStatus", "N").with("createTime", now()).with("contractStartTime", end.plusDays(1).toString())
                    .with("contractEndTime", end.plusDays(1 + length).toString());
            for (Row p : n.rows("plans")) {
                p.with("id", id("PP")).with("contractId", n.s("id")).with("payStatus", "N").with("payTime", null)
                        .with("orderId", null).with("planTime", LocalDate.parse(p.s("planTime")).plusDays(1 + length).toString());
            }
            for (Row p : n.rows("products")) {
                p.with("id", id("CP")).with("contractId", n.s("id"));
            }
            for (Row p : n.rows("services")) {
                p.with("id", id("CS")).with("contractId", n.s("id")).with("executeServiceCount", 0);
            }
            k.put("toContractId", n.s("id"));
            contracts.add(n);
            return ok(n.s("id"), "续约申请已提交");
        });

        // files and pages
        s.route("POST", "/admin/file/upload/img", r -> {
            user(r);
            if (r.fileBytes == null) {
                throw new Fail("001", "未收到图片");
            }
            String id = id("IMG");
            files.put(id, r.fileBytes);
            fileTypes.put(id, r.fileType);
            // No smaller copy is made: the small id names the same stored image.
            return ok(new Row().with("id", id).with("small", r.b("havaSmall") ? id : "").with("name", r.fileName)
                    .with("modelName", r.s("modelName")).with("size", r.fileBytes.length), "上传成功");
        });
        s.route("GET", "/file/read", r -> {
            String id = blank(r.s("id"));
            if (files.containsKey(id)) {
                return new Raw(200, fileTypes.get(id), files.get(id));
            }
            boolean known = id.equals(data.row("ad").s("adImgId"));
            for (Row p : products.values()) {
                known |= id.equals(p.s("imgStr"));
            }
            if (!known) {
                return new Raw(404, "application/json; charset=utf-8",
                        BackendServer.GSON.toJson(BackendServer.err("001", "文件不存在")).getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "image/png", placeholder(id));
        });
        s.route("GET", "/files/forApp/filterDetail.html", this::filterPage);
        s.route("GET", "/files/forApp/pdfjs-dist/web/pdfView.html", this::documentPage);
        for (final String kind : new String[]{"Warter", "Flow", "Temp"}) {
            for (final String per : new String[]{"M", "Y"}) {
                s.route("GET", "/files/forApp/deviceHistory" + kind + per + ".html", r -> historyPage(r, kind, per));
            }
        }

        // the app's release packages named by the versions
        for (Row v : data.rows("versions")) {
            if (!v.s("url").startsWith("http")) {
                s.route("GET", "/" + v.s("url"), r -> new Raw(200, "application/vnd.android.package-archive", releasePackage()));
            }
        }
    }

    // ------------------------------------------------------------------ accounts

    private Row sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        String pid = UUID.randomUUID().toString().replace("-", "");
        codes.put(pid, new Row().with("phone", phone).with("code", code));
        lastCodes.put(phone, code);
        server.sms(phone, "验证码 " + code);
        return ok(new Row().with("pid", pid), "验证码已发送");
    }

    private void checkCode(String phone, String pid, String code) {
        Row c = pid == null ? null : codes.get(pid);
        boolean same;
        try {
            same = c != null && c.s("phone").equals(phone) && Integer.parseInt(c.s("code")) == Integer.parseInt(String.valueOf(code).trim());
        } catch (NumberFormatException e) {
            same = false;
        }
        if (!same) {
            throw new Fail("001", "验证码错误");
        }
    }

    private static String samePasswords(String pwd, String check) {
        if (!pwd.equals(check)) {
            throw new Fail("001", "两次输入的密码不一致");
        }
        return pwd;
    }

    private Row newUser(String phone, String pwd) {
        Row u = new Row().with("id", id("U"));
        for (String k : USER_FIELDS) {
            u.put(k, "");
        }
        u.with("phone", phone).with("password", pwd).with("createTime", now());
        users.put(u.s("id"), u);
        String uid = u.s("id");
        Row account = data.row("account");
        for (Row seed : account.rows("bills")) {
            Row b = seed.copy().with("id", id("B")).with("userId", uid).with("eventTime", ago(seed.l("daysAgo")));
            b.remove("daysAgo");
            bills.add(b.with("createTime", b.s("eventTime")).with("accountId", balance(uid, b.s("companyId")).s("id")));
        }
        for (Row seed : account.rows("messages")) {
            Row m = seed.copy().with("id", id("M")).with("receivedUserId", uid).with("pushTime", ago(seed.l("daysAgo")));
            m.remove("daysAgo");
            m.putIfAbsent("isRead", "N");
            messages.add(m.with("delByUser", "N"));
        }
        Map<String, String> ids = new HashMap<>();
        for (Row seed : account.rows("contracts")) {
            ids.put(seed.s("id"), id("C"));
        }
        for (Row seed : account.rows("contracts")) {
            Row k = seed.copy().with("id", ids.get(seed.s("id"))).with("userId", uid)
                    .with("toContractId", ids.get(seed.s("toContractId"))).with("fromControctId", ids.get(seed.s("fromControctId")))
                    .with("contractStartTime", day(seed.l("startDaysAgo"))).with("contractEndTime", day(seed.l("endDaysAgo")))
                    .with("createTime", ago(seed.l("startDaysAgo")));
            k.remove("startDaysAgo");
            k.remove("endDaysAgo");
            for (Row p : k.rows("plans")) {
                p.with("id", id("PP")).with("contractId", k.s("id")).with("companyId", k.s("companyId")).with("userId", uid)
                        .with("planTime", day(p.l("daysAgo"))).with("payTime", "Y".equals(p.s("payStatus")) ? ago(p.l("daysAgo")) : null);
                p.remove("daysAgo");
            }
            for (Row p : k.rows("products")) {
                p.with("id", id("CP")).with("contractId", k.s("id"));
            }
            for (Row p : k.rows("services")) {
                p.with("id", id("CS")).with("contractId", k.s("id"));
            }
            contracts.add(k);
        }
        return u;
    }

    private String issue(Row u, Req r) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new Row().with("userId", u.s("id")).with("expired", false).with("authType", r.s("authType"))
                .with("clientType", r.s("clientType")).with("createTime", now()));
        return t;
    }

    private Row login(Row u, Req r) {
        return new Row().with("id", issue(u, r)).with("userId", u.s("id")).with("userName", name(u))
                .with("loginId", u.s("phone")).with("authType", r.s("authType")).with("clientType", r.s("clientType"))
                .with("activeTime", now()).with("createTime", now())
                .with("expireTime", LocalDateTime.now().plusDays(7).format(TIME));
    }

    /** The user of the request's token: "003" for a token the server never issued, "004" once expired. */
    private Row user(Req r) {
        Row t = r.token() == null ? null : tokens.get(r.token());
        if (t == null) {
            throw new Fail("003", "登录已失效，请重新登录");
        }
        if (t.b("expired")) {
            throw new Fail("004", "登录已过期");
        }
        return users.get(t.s("userId"));
    }

    int expire(String token, String phone) {
        Row u = phone == null ? null : byPhone(phone);
        int n = 0;
        for (Map.Entry<String, Row> e : tokens.entrySet()) {
            if (e.getKey().equals(token) || u != null && u.s("id").equals(e.getValue().s("userId"))) {
                e.getValue().put("expired", true);
                n++;
            }
        }
        return n;
    }

    /** A copy of a seed device under a new id and SN, without timers or grant, mastered by the user with this phone. */
    String newDevice(String seedId, String phone) {
        String id = id("D");
        Row d = devices.get(seedId).copy().with("id", id).with("snCode", "SN" + id).with("remark", "").with("_master", byPhone(phone).s("id"));
        d.remove("_grantee");
        d.remove("_guests");
        d.remove("_timers");
        devices.put(id, d);
        return id;
    }

    private Row byPhone(String phone) {
        for (Row u : users.values()) {
            if (u.s("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private static String name(Row u) {
        return u.s("name").isEmpty() ? u.s("phone") : u.s("name");
    }

    private Row userData(Row u) {
        Row v = new Row().with("id", u.s("id"));
        for (String k : USER_FIELDS) {
            v.put(k, u.s(k));
        }
        Row regions = data.row("regions");
        v.put("addrProvinceName", blank(regions.s(u.s("addrProvinceId"))));
        v.put("addrCityName", blank(regions.s(u.s("addrCityId"))));
        v.put("addrRegionName", blank(regions.s(u.s("addrRegionId"))));
        v.put("industryName", "");
        for (Row i : data.rows("industries")) {
            if (i.s("id").equals(u.s("industryId"))) {
                v.put("industryName", i.s("name"));
            }
        }
        return v;
    }

    private static void copy(Req r, Row into, String... keys) {
        for (String k : keys) {
            if (r.has(k)) {
                into.put(k, r.s(k));
            }
        }
    }

    private Row binding(String openId) {
        for (Row b : bindings) {
            if (openId.equals(b.s("_openId"))) {
                return b;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ devices

    private Row deviceOfSn(String sn) {
        for (Row d : devices.values()) {
            if (d.s("snCode").equals(sn)) {
                return d;
            }
        }
        return null;
    }

    /** A copy of a seed device under a new id and SN that no user has added yet; returns its SN. */
    String freeDevice(String seedId) {
        String id = id("D");
        Row d = devices.get(seedId).copy().with("id", id).with("snCode", "SN" + id).with("remark", "");
        for (String k : new String[]{"_master", "_grantee", "_guests", "_timers"}) {
            d.remove(k);
        }
        devices.put(id, d);
        return d.s("snCode");
    }

    /** Publishes a release of the user app: newVersion then answers with this number and must-update flag. */
    void release(String versionNo, String mustUpdate) {
        pick(data.rows("versions"), "appName", "用户APP").with("versionNo", versionNo).with("mustUpdate", mustUpdate);
    }

    /** The stand-in has no build of the app: a release package is an archive holding only a note. */
    private static byte[] releasePackage() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("release package of the backend stand-in".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private Row bySn(String sn) {
        Row d = deviceOfSn(sn);
        if (d == null) {
            throw new Fail("001", "未查询到该设备");
        }
        return d;
    }

    private Row byId(String id) {
        Row d = devices.get(id);
        if (d == null) {
            throw new Fail("001", "设备不存在");
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    private static List<String> guests(Row d) {
        Object g = d.get("_guests");
        if (g == null) {
            g = new ArrayList<String>();
            d.put("_guests", g);
        }
        return (List<String>) g;
    }

    private static boolean sees(Row d, String uid) {
        return uid.equals(d.s("_master")) || uid.equals(d.s("_grantee")) || guests(d).contains(uid);
    }

    /** A device the requesting user has in their list. */
    private Row seen(Req r, String key) {
        String uid = user(r).s("id");
        Row d = byId(r.need(key));
        if (!sees(d, uid)) {
            throw new Fail("001", "您未添加该设备");
        }
        return d;
    }

    /** A device the requesting user may control: its master or the user it is granted to. */
    private Row controlled(Req r, String key) {
        String uid = user(r).s("id");
        Row d = byId(r.need(key));
        if (!uid.equals(d.s("_master")) && !uid.equals(d.s("_grantee"))) {
            throw new Fail("001", "您没有该设备的操作权限");
        }
        if ("Y".equals(d.s("isLock"))) {
            throw new Fail("001", "设备已锁定");
        }
        return d;
    }

    private Row mastered(String uid, String id) {
        Row d = byId(id);
        if (!uid.equals(d.s("_master"))) {
            throw new Fail("001", "只有设备主人可以授权");
        }
        return d;
    }

    private static long state(Row d) {
        return d.b("_startUp") ? d.row("status").l("deviceState") : 0;
    }

    private List<Row> boms(Row d, Row p) {
        List<Row> out = new ArrayList<>();
        List<Row> filters = d.rows("filters");
        for (int i = 0; i < p.rows("boms").size(); i++) {
            Row b = p.rows("boms").get(i).copy();
            Row f = i < filters.size() ? filters.get(i) : new Row();
            b.with("id", d.s("id") + "-F" + b.l("filterIndex")).with("productId", p.s("id"))
                    .with("surplusLife", f.containsKey("surplusLife") ? f.l("surplusLife") : b.l("maxLife"))
                    .with("surplusFlow", f.containsKey("surplusFlow") ? f.l("surplusFlow") : b.l("maxFlow"));
            b.putIfAbsent("authorization", true);
            out.add(b);
        }
        return out;
    }

    /** A device in the shape of the list, detail and grant beans, as the given user sees it. */
    private Row deviceView(Row d, String uid) {
        Row p = products.get(d.s("productId"));
        List<Row> boms = boms(d, p);
        Row st = d.row("status").copy().with("id", "S" + d.s("id")).with("deviceState", state(d))
                .with("isStartUp", d.b("_startUp") ? "Y" : "N").with("reportTime", d.s("_reportTime"))
                .with("lastControlTime", d.s("_lastControlTime"));
        long in = st.l("inTds");
        st.put("rateOfDesalination", in > 0 ? Math.round((in - st.l("outTds")) * 100.0 / in) : 0L);
        for (Row b : boms) {
            long i = b.l("filterIndex");
            st.with("configTotalFlowFilterCount" + i, b.l("maxFlow")).with("reportFlowFilterCount" + i, b.l("surplusFlow"))
                    .with("reportHourFilterCount" + i, b.l("surplusLife"));
        }
        boolean master = uid.equals(d.s("_master"));
        return d.flat().with("wifi", d.b("wifi") ? "Y" : "N").with("barcodeId", d.s("snCode"))
                .with("proId", p.s("id")).with("proName", p.s("name")).with("proMode", p.s("model")).with("proImg", p.s("imgStr"))
                .with("product", p.flat()).with("deviceStatusEntity", st).with("boms", boms).with("filterNumber", boms.size())
                .with("guest", !master).with("beGrant", uid.equals(d.s("_grantee"))).with("isStartUp", d.b("_startUp"))
                .with("deviceState", String.valueOf(state(d))).with("realTime", d.b("online")).with("isRealTime", d.b("online"))
                .with("authorId", d.s("_master")).with("lastActiveTime", d.s("_reportTime"));
    }

    private Row timerAt(Row d, Req r) {
        int index = r.i("index", 0);
        List<Row> timers = d.rows("_timers");
        if (index < 1 || index > timers.size()) {
            throw new Fail("001", "定时不存在");
        }
        return timers.get(index - 1);
    }

    private static Row timer(Req r, Row t) {
        String start = r.need("startTime");
        boolean once = r.b("once");
        return t.with("startTime", start).with("endTime", r.need("endTime")).with("once", once).with("open", r.b("isOpen"))
                .with("weekDay", r.i("weekday", 0)).with("today", once && start.compareTo(LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))) > 0);
    }

    /** A new device for a run: a copy of the first seeded one with its own id and SN, bound to the user of this phone only, not certified. */
    String newDevice(String phone) {
        Row d = devices.get(newDevice(devices.keySet().iterator().next(), phone));
        d.with("isAuthorization", "N").with("isLock", "N").with("_startUp", true).remove("_lastControlTime");
        return d.s("snCode");
    }

    /** The filter a filter code (printed on a cartridge) stands for, or null. */
    private Row filterOfCode(String code) {
        String filterId = data.row("filterCodes").s(code);
        for (Row p : products.values()) {
            for (Row b : p.rows("boms")) {
                if (b.s("filterId").equals(filterId)) {
                    return b;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ messages, money, contracts

    private List<Row> messagesOf(Row u, boolean notices) {
        List<Row> out = new ArrayList<>();
        for (Row m : messages) {
            boolean notice = "notify".equals(m.s("messageType")) || "system".equals(m.s("messageType"));
            if (u.s("id").equals(m.s("receivedUserId")) && !"Y".equals(m.s("delByUser")) && notice == notices) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Row m) -> m.s("pushTime")).reversed());
        return out;
    }

    private Row message(Req r) {
        String uid = user(r).s("id");
        for (Row m : messages) {
            if (m.s("id").equals(r.s("id")) && uid.equals(m.s("receivedUserId")) && !"Y".equals(m.s("delByUser"))) {
                return m;
            }
        }
        throw new Fail("001", "消息不存在");
    }

    private Row balance(String uid, String companyId) {
        Row b = balances.get(uid + "/" + companyId);
        if (b == null) {
            Row seed = data.row("account").row("balances").row(companyId);
            b = new Row().with("id", id("A")).with("userId", uid).with("companyId", companyId)
                    .with("moneyAble", seed.l("moneyAble")).with("moneyLock", seed.l("moneyLock"))
                    .with("createTime", now()).with("updateTime", now());
            balances.put(uid + "/" + companyId, b);
        }
        return b.with("moneyTotal", b.l("moneyAble") + b.l("moneyLock")).with("userName", name(users.get(uid)));
    }

    /** Books money (in cents) on a balance and keeps the bill row that lists it, a debit with a negative amount. */
    private Row bill(Row bal, long cents, boolean income, String name, String payType, String orderId, String contractId) {
        long before = bal.l("moneyAble");
        long after = before + (income ? cents : -cents);
        bal.with("moneyAble", after).with("updateTime", now()).with(income ? "lastIncomeTime" : "lastOutComeTime", now());
        Row b = new Row().with("id", id("B")).with("userId", bal.s("userId")).with("accountId", bal.s("id"))
                .with("companyId", bal.s("companyId")).with("contractId", contractId).with("orderId", orderId)
                .with("eventName", name).with("description", name).with("payTypeName", payType).with("income", income)
                .with("eventMoney", income ? cents : -cents).with("moneyBefore", before).with("moneyAfter", after)
                .with("eventTime", now()).with("createTime", now());
        bills.add(b);
        return b;
    }

    private Row order(Req r, String payType) {
        Row u = user(r);
        double money = r.d("money");
        if (money <= 0) {
            throw new Fail("001", "充值金额必须大于0");
        }
        String contractId = blank(r.s("contractId"));
        if (!contractId.isEmpty()) {
            contract(r, "contractId");
        }
        Row o = new Row().with("id", "ORD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id(""))
                .with("userId", u.s("id")).with("companyId", r.need("companyId")).with("money", money)
                .with("rechargeType", r.s("rechargeType")).with("contractId", contractId).with("payType", payType)
                .with("subject", contractId.isEmpty() ? "账户充值" : "合同付款").with("payStatus", "N").with("createTime", now());
        orders.add(o);
        return o;
    }

    /** The payment gateway's notice that an order is paid: a recharge credits the balance, a contract payment settles the contract. */
    boolean pay(String orderId) {
        for (Row o : orders) {
            if (o.s("id").equals(orderId) && "N".equals(o.s("payStatus"))) {
                o.with("payStatus", "Y").with("payTime", now());
                Row bal = balance(o.s("userId"), o.s("companyId"));
                long cents = Math.round(o.d("money") * 100);
                bill(bal, cents, true, "账户充值", o.s("payType"), o.s("id"), o.s("contractId"));
                for (Row k : contracts) {
                    if (k.s("id").equals(o.s("contractId"))) {
                        bill(bal, cents, false, "合同付款", o.s("payType"), o.s("id"), k.s("id"));
                        k.put("payStatus", "Y");
                        for (Row p : k.rows("plans")) {
                            if (!"Y".equals(p.s("payStatus"))) {
                                p.with("payStatus", "Y").with("payTime", now()).with("orderId", o.s("id"));
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    private Row contract(Req r, String key) {
        String uid = user(r).s("id");
        String id = r.need(key);
        for (Row k : contracts) {
            if (k.s("id").equals(id) && uid.equals(k.s("userId"))) {
                return k;
            }
        }
        throw new Fail("001", "合同不存在");
    }

    /** A contract in the shape of the page and get beans, with its days left and the button it offers. */
    private static Row contractView(Row k) {
        long left = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(k.s("contractEndTime"))));
        String button = !"Y".equals(k.s("payStatus")) ? "pay" : left <= 30 && k.s("toContractId") == null ? "continue" : "none";
        return k.flat().with("expireDays", left).with("buttonShow", button);
    }

    // ------------------------------------------------------------------ pages

    /** The live session of a page's token, or null. */
    private Row pageSession(Req r) {
        Row t = r.token() == null ? null : tokens.get(r.token());
        return t == null || t.b("expired") ? null : t;
    }

    /** With a deviceId, the manual of that device's product (ExplainActivity); without, the app's help (AideActivity). */
    private Object documentPage(Req r) {
        Row t = pageSession(r);
        if (t == null) {
            return page("说明书", "<p>登录已失效，请重新登录</p>");
        }
        if (!r.has("deviceId")) {
            return page(data.row("help").s("title"), data.row("help").s("content"));
        }
        Row d = devices.get(blank(r.s("deviceId")));
        if (d == null || !sees(d, t.s("userId"))) {
            return page("说明书", "<p>设备不存在</p>");
        }
        Row p = products.get(d.s("productId"));
        return page(esc(p.s("name")) + "说明书", p.s("manual"));
    }

    private Object filterPage(Req r) {
        Row t = pageSession(r);
        Row d = devices.get(blank(r.s("deviceId")));
        if (t == null) {
            return page("滤芯详情", "<p>登录已失效，请重新登录</p>");
        }
        if (d == null || !sees(d, t.s("userId"))) {
            return page("滤芯详情", "<p>设备不存在</p>");
        }
        StringBuilder sb = new StringBuilder();
        String code = blank(r.s("code"));
        if (!code.isEmpty()) {
            sb.append("<p class=\"notice\">").append(replaceFilter(d, code)).append("</p>");
        }
        sb.append("<h3>").append(esc(d.s("remark"))).append(" ").append(esc(d.s("snCode"))).append("</h3><ul>");
        int i = 0;
        for (Row b : boms(d, products.get(d.s("productId")))) {
            long life = b.l("maxLife") == 0 ? 0 : b.l("surplusLife") * 100 / b.l("maxLife");
            sb.append("<li><b>").append(esc(b.s("filterName"))).append("</b> 剩余寿命 ").append(life).append("%（")
                    .append(b.l("surplusLife")).append("/").append(b.l("maxLife")).append("），剩余流量 ")
                    .append(b.l("surplusFlow")).append("/").append(b.l("maxFlow"))
                    .append(" <button onclick=\"webviewInstance.applyAndroidScanQr(").append(i++).append(")\">扫码更换</button></li>");
        }
        return page("滤芯详情", sb.append("</ul>").toString());
    }

    /** A scanned cartridge code resets the matching filter of the device, once per code. */
    private String replaceFilter(Row d, String code) {
        Row bom = filterOfCode(code);
        if (bom == null) {
            return "未查询到该滤芯码";
        }
        if (usedFilterCodes.contains(code)) {
            return "该滤芯码已使用";
        }
        List<Row> pb = products.get(d.s("productId")).rows("boms");
        List<Row> filters = d.rows("filters");
        for (int i = 0; i < pb.size(); i++) {
            if (pb.get(i).s("filterId").equals(bom.s("filterId"))) {
                while (filters.size() <= i) {
                    filters.add(new Row());
                }
                filters.get(i).with("surplusLife", bom.l("maxLife")).with("surplusFlow", bom.l("maxFlow"));
                usedFilterCodes.add(code);
                return "滤芯已更换：" + esc(bom.s("filterName"));
            }
        }
        return "该滤芯不适用于此设备";
    }

    /** The stand-in keeps no history: the page shows the device's readings at the time of the request. */
    private Object historyPage(Req r, String kind, String per) {
        Row d = devices.get(blank(r.s("deviceId")));
        String title = ("Warter".equals(kind) ? "水质" : "Flow".equals(kind) ? "用水量" : "水温") + ("M".equals(per) ? "（月）" : "（年）");
        if (d == null) {
            return page(title, "<p>设备不存在</p>");
        }
        Row st = deviceView(d, "").row("deviceStatusEntity");
        String[] keys = "Warter".equals(kind) ? new String[]{"inTds", "outTds", "rateOfDesalination"}
                : "Flow".equals(kind) ? new String[]{"totalWater", "totalCleanWater", "totalUsedWater", "totalUsedWaterMonth"}
                : new String[]{"inTemperature", "outTemperature"};
        StringBuilder sb = new StringBuilder("<p>").append(esc(d.s("snCode"))).append(" ").append(st.s("reportTime")).append("</p><table>");
        for (String k : keys) {
            sb.append("<tr><td>").append(k).append("</td><td>").append(st.s(k)).append("</td></tr>");
        }
        return page(title, sb.append("</table>").toString());
    }

    private static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small PNG: a disc in a colour taken from the id on a light ground. */
    private static byte[] placeholder(String id) throws IOException {
        int size = 96;
        int rgb = id.hashCode() & 0x7F7F7F;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean disc = (x - 48) * (x - 48) + (y - 48) * (y - 48) < 36 * 36;
                int c = disc ? rgb : 0xEEEEEE;
                raw.write(c >> 16);
                raw.write(c >> 8 & 0xFF);
                raw.write(c & 0xFF);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dz = new DeflaterOutputStream(z);
        raw.writeTo(dz);
        dz.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(int32(body.length));
        out.write(t);
        out.write(body);
        out.write(int32(crc.getValue()));
    }

    private static byte[] int32(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ------------------------------------------------------------------ helpers

    private String id(String prefix) {
        return prefix + (++seq);
    }

    static Row ok(Object data) {
        return ok(data, "操作成功");
    }

    static Row ok(Object data, String msg) {
        return new Row().with("code", "000").with("msg", msg).with("data", data);
    }

    /** One page of rows, honouring pageNo (from 1) and pageSize, in the shape of the paged beans. */
    private static Row page(List<Row> all, Req r) {
        int no = Math.max(1, r.i("pageNo", 1));
        int size = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(all.size(), (no - 1) * size);
        return new Row().with("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))))
                .with("pageNo", no).with("pageSize", size).with("total", all.size()).with("totalPage", (all.size() + size - 1) / size);
    }

    private static Row pick(List<Row> rows, String key, String value) {
        for (Row x : rows) {
            if (x.s(key).equals(value)) {
                return x;
            }
        }
        return rows.get(0);
    }

    private static String blank(String s) {
        return s == null ? "" : s.trim();
    }

    private static String pad(String s) {
        s = blank(s);
        return s.length() == 1 ? "0" + s : s;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String ago(long days) {
        return LocalDateTime.now().minusDays(days).format(TIME);
    }

    private static String day(long daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }
}
