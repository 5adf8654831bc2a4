/*
 * Stand-in for the shop server that MedicKeeper talks to (ApiManager.PRODUCT_URL), which can't be
 * had here. A small working replacement on the JDK's HTTP server: it loads its state from
 * stubs/server/data.json (dates there are days before today), keeps it in memory, and answers each
 * path of ApiService that the app calls from that state and the request, as JSON POSTs with a
 * {"head":{"code","msg"},"data":{...}} envelope. Changes (goods put on or taken off, a reboot)
 * change the state. It also serves the app's update file, honouring a Range header.
 *
 * Run by itself: mvn -q test-compile exec:java -Dexec.mainClass=shopserver.ShopServer
 * -Dexec.classpathScope=test [-Dshopserver.port=PORT]
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.pritavan.medickeeper.api.rsa.RsaUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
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

public class ShopServer {
    public static final String BASE_PATH = "/medickeeper/shop/user/";
    public static final String UPDATE_FILE = "/download/medickeeper.apk";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    public Data data;
    /** token -> user */
    private final Map<String, User> tokens = new HashMap<>();
    /** The update file's bytes, made at start. */
    public final byte[] updateFile = new byte[48 * 1024];
    /** vmid -> how often it was rebooted */
    public final Map<String, Integer> reboots = new HashMap<>();
    /** API paths answered with HTTP 500, as a server in trouble does. */
    public final Set<String> failing = new HashSet<>();
    /** Whether the update file is sent without its length, in chunks. */
    public boolean unknownLength;

    public ShopServer(int port) throws IOException {
        reload();
        new Random(7).nextBytes(updateFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(BASE_PATH, this::handleApi);
        http.createContext(UPDATE_FILE, this::handleDownload);
        http.start();
    }

    /** Loads the data file again, dropping every change. */
    public void reload() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile().toPath()), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        reboots.clear();
        failing.clear();
        unknownLength = false;
    }

    private static File dataFile() {
        String path = System.getProperty("shopserver.data", "stubs/server/data.json");
        return new File(path);
    }

    /** The base URL the app uses for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public String fileUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + UPDATE_FILE;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(Integer.getInteger("shopserver.port", 8089));
        System.out.println("Shop server stand-in at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        if (failing.contains(path)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        JsonObject req;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            req = GSON.fromJson(reader, JsonObject.class);
        }
        Map<String, Object> reply;
        try {
            reply = answer(path, req == null ? new JsonObject() : req, exchange);
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), new LinkedHashMap<>());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误：" + e, new LinkedHashMap<>());
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends the update file, or the part a "bytes=N-[M]" Range header asks for. */
    private void handleDownload(HttpExchange exchange) throws IOException {
        int from = 0, to = updateFile.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", -1);
            from = Integer.parseInt(parts[0].trim());
            if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(parts[1].trim()));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + updateFile.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + updateFile.length);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, unknownLength ? 0 : to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(updateFile, from, to - from + 1);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, Object payload) {
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("code", code);
        head.put("msg", msg);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("head", head);
        reply.put("data", payload);
        return reply;
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static String str(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : null;
    }

    // ---------------------------------------------------------------- API

    private Map<String, Object> answer(String path, JsonObject req, HttpExchange exchange) {
        String sn = str(req, "sn");
        if (sn == null || !sn.equals(RsaUtils.decrypt(str(req, "encrypt")))) {
            throw new ApiError(1001, "流水号加密失败");
        }
        if (path.equals("login")) {
            return login(req, exchange);
        }
        if (path.equals("getMaxAppUpdateVersion")) {
            return envelope(0, "", latestVersion());
        }
        User user = tokens.get(str(req, "token"));
        if (user == null) {
            throw new ApiError(505, "登录已过期，请重新登录");
        }
        switch (path) {
            case "systemnotify":
                return envelope(0, "", obj("notifys", notices(str(req, "vmid"), req.get("pagenum").getAsInt(), req.get("pagesize").getAsInt())));
            case "mainpage":
                return envelope(0, "", todayFigures(str(req, "vmid")));
            case "orderrecord":
                return envelope(0, "", orderRecord(req));
            case "getVmListInfoByOrganId":
                return envelope(0, "", obj("data", deviceList(str(req, "organId"), false)));
            case "getVmStatusInfoByOrganId":
                return envelope(0, "", obj("data", deviceList(str(req, "organId"), true)));
            case "cmdReboot":
                return reboot(req);
            case "getWareHousePlateByVmId":
                return envelope(0, "", obj("data", plate(device(str(req, "vmid")))));
            case "findByVmidAndVmChannelNo":
                return envelope(0, "", channelGoods(device(str(req, "vmid")), Integer.parseInt(str(req, "vmChannelNo"))));
            case "goods":
                return envelope(0, "", goodsInfo(goodsByCode(str(req, "code"))));
            case "goodsupdate":
                return goodsUpdate(req);
            case "goodsdown":
                return goodsDown(req);
            case "getReplenishmentLogByVmId":
                return envelope(0, "", obj("data", stockCheck(str(req, "vmid"), str(req, "searchKey"))));
            case "getReplenishmentLogDetail":
                return envelope(0, "", obj("data", logDetail(str(req, "vmid"), str(req, "prodNo"))));
            case "deviceProductSaleVolume":
                return envelope(0, "", obj("data", page(saleVolume(req), req.get("pageNo").getAsInt(), req.get("pageSize").getAsInt())));
            case "deviceProductSaleRecord":
                return envelope(0, "", obj("data", page(saleRecords(req), req.get("pageNo").getAsInt(), req.get("pageSize").getAsInt())));
            case "deviceSaleAmt":
                return envelope(0, "", obj("data", paidTotal(str(req, "vmid"), from(req), to(req))));
            case "deviceRefundAmt":
                return envelope(0, "", obj("data", refundTotal(str(req, "vmid"), from(req), to(req))));
            default:
                throw new ApiError(404, "未知接口：" + path);
        }
    }

    // ---------------------------------------------------------------- devices and channels

    private Device device(String vmid) {
        for (Device device : data.devices) {
            if (device.vmid.equals(vmid)) {
                return device;
            }
        }
        throw new ApiError(2001, "设备不存在：" + vmid);
    }

    private Goods goodsByCode(String code) {
        for (Goods goods : data.goods) {
            if (goods.barCode.equals(code)) {
                return goods;
            }
        }
        throw new ApiError(2002, "商品不存在：" + code);
    }

    private Channel channel(Device device, int no) {
        for (Channel channel : device.channels) {
            if (channel.no == no) {
                return channel;
            }
        }
        throw new ApiError(2003, "货道不存在：" + no);
    }

    /** 4 empty, 3 broken, 2 to refill, 1 normal. */
    static int status(Channel channel) {
        if (channel.barCode == null || channel.count <= 0) {
            return 4;
        }
        if (channel.fault) {
            return 3;
        }
        return channel.count < channel.refillMark ? 2 : 1;
    }

    private int countStatus(Device device, int status) {
        int n = 0;
        for (Channel channel : device.channels) {
            if (status(channel) == status) {
                n++;
            }
        }
        return n;
    }

    private String shopName(String shopId) {
        for (Shop shop : data.shops) {
            if (shop.id.equals(shopId)) {
                return shop.name;
            }
        }
        return null;
    }

    private List<Object> deviceList(String shopId, boolean withStatus) {
        List<Object> list = new ArrayList<>();
        for (Device d : data.devices) {
            if (!d.shopId.equals(shopId)) {
                continue;
            }
            Map<String, Object> item = obj("vmid", d.vmid, "organName", shopName(d.shopId), "orginId", d.shopId,
                    "channelId", d.vmid, "channelName", d.positionDesc, "positionDesc", d.positionDesc);
            if (withStatus) {
                item.putAll(obj("status", d.status, "temperature", d.temperature, "humidity", d.humidity,
                        "vmVersion", d.vmVersion, "webVersion", d.webVersion, "lowerMachineVersion", d.lowerMachineVersion));
            } else {
                item.put("needAddGoodsStockCount", String.valueOf(countStatus(d, 2)));
                item.put("sellingGoodsStockCount", String.valueOf(d.channels.size() - countStatus(d, 4)));
            }
            list.add(item);
        }
        return list;
    }

    private Map<String, Object> reboot(JsonObject req) {
        for (User user : data.users) {
            if (user.login.equals(str(req, "login")) && user.md5.equals(str(req, "pwd"))) {
                String vmid = device(str(req, "vmid")).vmid;
                reboots.merge(vmid, 1, Integer::sum);
                return envelope(0, "", obj());
            }
        }
        throw new ApiError(1004, "密码错误");
    }

    private Map<String, Object> plate(Device device) {
        List<Object> details = new ArrayList<>();
        for (Channel channel : device.channels) {
            details.add(obj("id", device.vmid + "-" + channel.no, "status", status(channel), "vmChannelNo", channel.no));
        }
        return obj("vmid", device.vmid, "organName", shopName(device.shopId), "totalStockCount", device.channels.size(),
                "emptyStockCount", countStatus(device, 4), "needAddGoodsStockCount", countStatus(device, 2),
                "brokenStockCount", countStatus(device, 3), "wareHouseDetails", details, "channelId", device.vmid,
                "channelName", device.positionDesc, "positionDesc", device.positionDesc, "orginId", device.shopId);
    }

    private Map<String, Object> channelGoods(Device device, int no) {
        Channel channel = channel(device, no);
        if (channel.barCode == null) {
            throw new ApiError(2004, "该货道为空");
        }
        Goods goods = goodsByCode(channel.barCode);
        return obj("id", device.vmid + "-" + no, "pic", goods.pic, "prodNo", goods.prodNo, "productName", goods.name,
                "sellPrice", channel.price, "costPrice", channel.cost, "vmChannelNo", no, "alreadyInNum", channel.count,
                "barCode", goods.barCode, "batchNum", channel.batchNum, "norms", goods.norms, "status", status(channel));
    }

    private Map<String, Object> goodsInfo(Goods goods) {
        return obj("id", goods.prodNo, "name", goods.name, "code", goods.barCode, "img", goods.pic, "dosis", goods.norms,
                "cost", goods.cost, "price", goods.price, "guide", goods.price, "batchNum", goods.batchNum, "stock", 0,
                "islock", goods.islock, "sku", goods.prodNo);
    }

    // ---------------------------------------------------------------- stocking

    private Map<String, Object> goodsUpdate(JsonObject req) {
        int count = (int) Double.parseDouble(str(req, "productnum"));
        if (count <= 0) {
            throw new ApiError(1005, "商品数量必须大于0");
        }
        Device device = device(str(req, "vmid"));
        Channel channel = channel(device, Integer.parseInt(str(req, "channle")));
        Goods goods = goodsByCode(str(req, "code"));
        int old = channel.barCode == null ? 0 : channel.count;
        channel.barCode = goods.barCode;
        channel.count = count;
        channel.cost = Double.parseDouble(str(req, "cost"));
        channel.price = Double.parseDouble(str(req, "price"));
        channel.batchNum = str(req, "batchNum");
        log(device, channel.no, goods.barCode, req, old, count, req.get("type").getAsInt());
        return envelope(0, "", obj());
    }

    private Map<String, Object> goodsDown(JsonObject req) {
        Device device = device(str(req, "vmid"));
        Channel channel = channel(device, Integer.parseInt(str(req, "channle")));
        if (channel.barCode != null) {
            log(device, channel.no, channel.barCode, req, channel.count, 0, 3);
        }
        channel.barCode = null;
        channel.count = 0;
        channel.fault = false;
        return envelope(0, "", obj());
    }

    private void log(Device device, int channel, String barCode, JsonObject req, int oldStock, int newStock, int type) {
        Log log = new Log();
        log.vmid = device.vmid;
        log.channel = channel;
        log.barCode = barCode;
        log.userId = str(req, "userId");
        log.userName = str(req, "userName");
        log.createTime = LocalDateTime.now().format(TIME);
        log.oldStock = oldStock;
        log.newStock = newStock;
        log.replenishmentType = type;
        data.logs.add(log);
    }

    static LocalDateTime timeOf(Log log) {
        return log.createTime != null ? LocalDateTime.parse(log.createTime, TIME) : at(log.daysAgo, log.time);
    }

    private Map<String, Object> logEntry(Log log) {
        Goods goods = goodsByCode(log.barCode);
        return obj("id", log.vmid + "-" + log.channel + "-" + timeOf(log), "channelId", log.vmid, "createTime", timeOf(log).format(TIME),
                "organId", device(log.vmid).shopId, "prodId", goods.prodNo, "prodName", goods.name, "prodNo", goods.prodNo,
                "barCode", goods.barCode, "pic", goods.pic, "vmChannelNo", log.channel, "oldStock", log.oldStock,
                "newStock", log.newStock, "replenishmentNum", log.newStock - log.oldStock,
                "replenishmentType", log.replenishmentType, "userId", log.userId, "userName", log.userName, "vmid", log.vmid);
    }

    /** Every log entry of the device, newest first. */
    private List<Log> logs(String vmid) {
        List<Log> logs = new ArrayList<>();
        for (Log log : data.logs) {
            if (log.vmid.equals(vmid)) {
                logs.add(log);
            }
        }
        logs.sort(Comparator.comparing(ShopServer::timeOf).reversed());
        return logs;
    }

    /** One row per product on the device's channels: its latest log entry, stock and month's sales. */
    private List<Object> stockCheck(String vmid, String searchKey) {
        Device device = device(vmid);
        LocalDateTime monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay();
        List<Object> rows = new ArrayList<>();
        for (Channel channel : device.channels) {
            if (channel.barCode == null) {
                continue;
            }
            Goods goods = goodsByCode(channel.barCode);
            if (searchKey != null && !goods.name.contains(searchKey)) {
                continue;
            }
            Map<String, Object> row = null;
            for (Log log : logs(vmid)) {
                if (log.barCode.equals(goods.barCode) && log.channel == channel.no) {
                    row = logEntry(log);
                    break;
                }
            }
            if (row == null) {
                row = obj("prodName", goods.name, "prodNo", goods.prodNo, "barCode", goods.barCode, "pic", goods.pic,
                        "vmChannelNo", channel.no, "replenishmentNum", 0, "createTime", "", "vmid", vmid);
            }
            row.put("alreadyInNum", channel.count);
            row.put("sellCountMonth", unitsSold(vmid, goods.barCode, monthStart, LocalDateTime.now()));
            rows.add(row);
        }
        return rows;
    }

    private List<Object> logDetail(String vmid, String prodNo) {
        List<Object> rows = new ArrayList<>();
        for (Log log : logs(vmid)) {
            if (goodsByCode(log.barCode).prodNo.equals(prodNo)) {
                rows.add(logEntry(log));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- sales

    static boolean paid(Order order) {
        return order.status != 6;
    }

    static double total(Order order) {
        double sum = 0;
        for (OrderLine line : order.lines) {
            sum += line.price * line.count;
        }
        return cents(sum);
    }

    /** A money figure as the server sends it: a decimal rounded to cents. */
    static double cents(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The device's orders from..to (both inclusive), newest first. */
    private List<Order> orders(String vmid, LocalDateTime from, LocalDateTime to) {
        List<Order> list = new ArrayList<>();
        for (Order order : data.orders) {
            LocalDateTime time = at(order.daysAgo, order.time);
            if (order.vmid.equals(vmid) && !time.isBefore(from) && !time.isAfter(to)) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((Order o) -> at(o.daysAgo, o.time)).reversed());
        return list;
    }

    private int unitsSold(String vmid, String barCode, LocalDateTime from, LocalDateTime to) {
        int units = 0;
        for (Order order : orders(vmid, from, to)) {
            for (OrderLine line : order.lines) {
                if (paid(order) && line.barCode.equals(barCode)) {
                    units += line.count;
                }
            }
        }
        return units;
    }

    private Map<String, Object> todayFigures(String vmid) {
        LocalDateTime from = LocalDate.now().atStartOfDay(), now = LocalDateTime.now();
        long count = orders(vmid, from, now).stream().filter(ShopServer::paid).count();
        return obj("todaysell", paidTotal(vmid, from, now), "products", device(vmid).channels.size(), "look", 0, "orders", count);
    }

    private static LocalDateTime from(JsonObject req) {
        return LocalDate.parse(str(req, "startDate"), DAY).atStartOfDay();
    }

    private static LocalDateTime to(JsonObject req) {
        return LocalDate.parse(str(req, "endDate"), DAY).atTime(LocalTime.MAX);
    }

    private List<Object> saleVolume(JsonObject req) {
        Map<String, Integer> units = new LinkedHashMap<>();
        for (Order order : orders(str(req, "vmid"), from(req), to(req))) {
            for (OrderLine line : order.lines) {
                if (paid(order)) {
                    units.merge(line.barCode, line.count, Integer::sum);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : units.entrySet()) {
            Goods goods = goodsByCode(entry.getKey());
            rows.add(obj("prodNo", goods.prodNo, "prodName", goods.name, "pic", goods.pic, "count", entry.getValue()));
        }
        return rows;
    }

    private List<Object> saleRecords(JsonObject req) {
        List<Object> rows = new ArrayList<>();
        for (Order order : orders(device(str(req, "vmid")).vmid, from(req), to(req))) {
            for (OrderLine line : order.lines) {
                if (paid(order)) {
                    Goods goods = goodsByCode(line.barCode);
                    rows.add(obj("prodNo", goods.prodNo, "prodName", goods.name, "pic", goods.pic, "count", line.count,
                            "creatTime", at(order.daysAgo, order.time).format(TIME)));
                }
            }
        }
        return rows;
    }

    /** Page pageNo (1-based) of pageSize rows. */
    private static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private double paidTotal(String vmid, LocalDateTime from, LocalDateTime to) {
        double sum = 0;
        for (Order order : orders(vmid, from, to)) {
            if (paid(order)) {
                sum += total(order);
            }
        }
        return cents(sum);
    }

    private double refundTotal(String vmid, LocalDateTime from, LocalDateTime to) {
        double sum = 0;
        for (Refund refund : data.refunds) {
            LocalDateTime time = at(refund.daysAgo, refund.time);
            if (refund.vmid.equals(vmid) && !time.isBefore(from) && !time.isAfter(to)) {
                sum += refund.amount;
            }
        }
        return cents(sum);
    }

    /** Orders of the device in [starttime, endtime] (epoch ms), newest first, paged. */
    private Map<String, Object> orderRecord(JsonObject req) {
        LocalDateTime from = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(req.get("starttime").getAsLong()), ZoneId.systemDefault());
        LocalDateTime to = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(req.get("endtime").getAsLong()), ZoneId.systemDefault());
        List<Order> all = orders(str(req, "vmid"), from, to);
        int pageNum = req.get("pagenum").getAsInt();
        int pageSize = req.get("pagesize").getAsInt();
        List<Object> rows = new ArrayList<>();
        Map<String, Map<String, Object>> days = new LinkedHashMap<>();
        for (Order order : page(all, pageNum, pageSize)) {
            String time = at(order.daysAgo, order.time).format(TIME);
            List<Object> goods = new ArrayList<>();
            int count = 0;
            for (OrderLine line : order.lines) {
                Goods g = goodsByCode(line.barCode);
                goods.add(obj("name", g.name, "code", g.barCode, "img", g.pic, "price", line.price, "count", line.count));
                count += line.count;
            }
            rows.add(obj("orderid", order.orderid, "ordertime", time, "buytime", time, "goods", goods,
                    "status", order.status, "price", total(order), "count", count));
            String day = time.substring(0, 10);
            if (!days.containsKey(day)) {
                days.put(day, daySaleCount(order.vmid, LocalDate.parse(day, DAY)));
            }
        }
        return obj("data", rows, "daySaleCount", new ArrayList<>(days.values()),
                "pagecount", (all.size() + pageSize - 1) / pageSize, "recordcount", all.size());
    }

    /** A day's transactions (shown by the app as totalPay), delivered and failed orders. */
    private Map<String, Object> daySaleCount(String vmid, LocalDate day) {
        int orders = 0, success = 0, fail = 0;
        for (Order order : orders(vmid, day.atStartOfDay(), day.atTime(LocalTime.MAX))) {
            orders++;
            success += order.status == 4 ? 1 : 0;
            fail += order.status == 5 ? 1 : 0;
        }
        return obj("strDate", day.format(DAY), "outSuccess", success, "outFail", fail, "totalPay", orders);
    }

    // ---------------------------------------------------------------- notices

    private List<Object> notices(String vmid, int pageNum, int pageSize) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : data.notices) {
            if (notice.vmid.equals(vmid)) {
                list.add(notice);
            }
        }
        list.sort(Comparator.comparing((Notice n) -> at(n.daysAgo, n.time)).reversed());
        List<Object> rows = new ArrayList<>();
        for (Notice notice : page(list, pageNum, pageSize)) {
            rows.add(obj("desc", notice.desc, "time", at(notice.daysAgo, notice.time).format(TIME)));
        }
        return rows;
    }

    private Map<String, Object> login(JsonObject req, HttpExchange exchange) {
        String account = str(req, "login");
        User user = null;
        for (User u : data.users) {
            if (u.login.equals(account)) {
                user = u;
            }
        }
        if (user == null) {
            throw new ApiError(1003, "账号不存在");
        }
        if (!user.md5.equals(str(req, "pwd"))) {
            throw new ApiError(1004, "密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        exchange.getResponseHeaders().add("Set-Cookie", "SID=" + token.substring(0, 8) + "; Path=/");
        List<Object> shops = new ArrayList<>();
        for (Shop shop : data.shops) {
            if (user.shops.contains(shop.id)) {
                shops.add(obj("id", shop.id, "name", shop.name, "addr", shop.addr));
            }
        }
        return envelope(0, "", obj("userId", user.userId, "userName", user.userName, "identity", user.identity,
                "token", token, "companyName", user.companyName, "companyId", user.companyId, "list", shops));
    }

    private Map<String, Object> latestVersion() {
        Version latest = null;
        for (Version v : data.versions) {
            if (latest == null || v.version > latest.version) {
                latest = v;
            }
        }
        if (latest == null) {
            return obj();
        }
        String link = latest.link != null ? latest.link : fileUrl();
        return obj("updateInfo", obj("isForce", latest.isForce, "version", latest.version, "link", link));
    }

    // ---------------------------------------------------------------- time

    /** A point in time given as days before today and a time of day. */
    static LocalDateTime at(int daysAgo, String time) {
        return LocalDate.now().minusDays(daysAgo).atTime(LocalTime.parse(time));
    }

    static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- data

    public static class Data {
        public List<User> users = new ArrayList<>();
        public List<Shop> shops = new ArrayList<>();
        public List<Device> devices = new ArrayList<>();
        public List<Goods> goods = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Refund> refunds = new ArrayList<>();
        public List<Notice> notices = new ArrayList<>();
        public List<Log> logs = new ArrayList<>();
        public List<Version> versions = new ArrayList<>();
    }

    public static class User {
        public String userId, login, md5, userName, companyId, companyName;
        public int identity;
        public List<String> shops = new ArrayList<>();
    }

    public static class Shop {
        public String id, name, addr;
    }

    public static class Device {
        public String vmid, shopId, status, temperature, humidity, vmVersion, webVersion, lowerMachineVersion, positionDesc;
        public List<Channel> channels = new ArrayList<>();
    }

    public static class Channel {
        public int no;
        /** bar code of the goods in it, null when empty */
        public String barCode;
        public int count;
        /** below this count the channel needs a refill */
        public int refillMark;
        public boolean fault;
        public double cost, price;
        public String batchNum;
    }

    public static class Goods {
        public String barCode, prodNo, name, norms, pic, batchNum;
        public double cost, price;
        public int islock;
    }

    public static class Order {
        public String orderid, vmid, time;
        public int daysAgo, status;
        public List<OrderLine> lines = new ArrayList<>();
    }

    public static class OrderLine {
        public String barCode;
        public int count;
        public double price;
    }

    public static class Refund {
        public String vmid, time;
        public int daysAgo;
        public double amount;
    }

    public static class Notice {
        public String vmid, time, desc;
        public int daysAgo;
    }

    public static class Log {
        public String vmid, barCode, userId, userName, time;
        public int channel, daysAgo, oldStock, newStock, replenishmentType;
        /** set for entries made while running, instead of daysAgo and time */
        public String createTime;
    }

    public static class Version {
        public int version, isForce;
        public String link;
    }
}
