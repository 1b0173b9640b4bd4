/*
 * Replacement of the app's backend, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver with Gson, state in memory, seeded from backend-seed.json on the classpath.
 * App paths are under /blueSea (repeated slashes count as one), the login token comes in header "token",
 * answers are {"code", "message", "data"} in the app's model shapes, and code -1 means "not logged in".
 * Tests start it with start(0); `main` starts it on a port from args (default 8085).
 */
package com.lannetix.lanhai.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final int FEED_SIZE = 4;
    private static final int REVIEW_MAX = 200;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Seed seed;
    private final Map<Integer, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, Article> articles = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byLogin = new HashMap<>();
    private final Map<String, Set<Integer>> given = new HashMap<>();
    private final Map<String, List<Integer>> deviceChannels = new HashMap<>();
    private final Map<String, List<Mark>> histories = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int seq;

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println(server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The feedback received, each as "userId: content" (no route reads it back). */
    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Channel c : seed.channels) channels.put(c.id, c);
        for (Article a : seed.articles) articles.put(a.hdId, a);
        for (Map.Entry<String, String> p : seed.pictures.entrySet()) pictures.put(p.getKey(), png(Integer.decode(p.getValue())));
        routes();
        http.createContext("/", this::serve);
    }

    private void routes() {
        on("GET", "/blueSea/uuid4Articles", r -> r.ok(UUID.randomUUID().toString().replace("-", "")));
        on("GET", "/blueSea/getCompanyWechat", r -> r.ok(seed.companyWechat));
        on("POST", "/blueSea/addFeedback4BlueSea", r -> {
            if (r.noLogin()) return;
            feedback.add(r.user.id + ": " + r.param("content"));
            r.ok(null);
        });

        on("GET", "/blueSea/getVerificationCode", r -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.param("phone"), code);
            System.out.println("[backend] verification code for " + r.param("phone") + ": " + code);
            r.ok(null);
        });
        on("POST", "/blueSea/login4Phone", r -> {
            String phone = r.param("phone");
            if (seed.bannedPhones.contains(phone)) {
                r.answer(-1, "账号违规，已被封停", null);
            } else if (codes.get(phone) == null || !codes.get(phone).equals(r.param("verifyCode"))) {
                r.answer(-2, "验证码错误", null);
            } else {
                boolean known = byLogin.containsKey("phone:" + phone);
                String tail = phone.length() > 4 ? phone.substring(phone.length() - 4) : phone;
                User u = user("phone:" + phone, "用户" + tail);
                r.answer(known ? 2 : 1, "登录成功", map("memberInfo", map("label", u.token)));
            }
        });
        on("POST", "/blueSea/login4WeChat", r -> thirdPartyLogin(r, "wx:", r.param("wxcode"), "微信用户"));
        on("GET", "/blueSea/login4QQ", r -> thirdPartyLogin(r, "qq:", r.param("qqId"), "QQ用户"));
        on("POST", "/blueSea/personInfo", r -> {
            if (r.noLogin()) return;
            r.ok(map("userName", r.user.userName, "icon", picUrl(r.user.icon), "sex", r.user.sex));
        });
        on("POST", "/blueSea/updatePersonInfo", r -> {
            if (r.noLogin()) return;
            if (!r.param("sex").isEmpty()) r.user.sex = r.param("sex");
            if (!r.param("userName").isEmpty()) r.user.userName = r.param("userName");
            byte[] image = r.files.get("imageFile");
            if (image != null && image.length > 0) {
                String name = "upload-" + (++seq);
                pictures.put(name, image);
                r.user.icon = name;
            }
            r.ok(null);
        });

        on("POST", "/blueSea/defaultTags", r -> r.ok(deviceTags(r.param("deviceNum")).stream()
                .map(c -> map("id", c.id, "tagName", c.tagName)).collect(Collectors.toList())));
        on("GET", "/blueSea/tagsManager/?([^/]*)", r -> {
            List<Channel> mine = deviceTags(r.group(1));
            List<Object> custom = new ArrayList<>();
            List<Object> ordinary = new ArrayList<>();
            for (Channel c : mine) custom.add(tag(c));
            for (Channel c : channels.values()) if (!mine.contains(c)) ordinary.add(tag(c));
            r.ok(map("customTags", custom, "ordinaryTags", ordinary));
        });
        on("POST", "/blueSea/tags", r -> {
            deviceChannels.put(r.param("deviceNum"), r.ints("tagId"));
            r.ok(null);
        });

        on("POST", "/blueSea/getDistinctArticle", r -> {
            Channel c = channels.get(r.intParam("categoryId"));
            List<Object> items = new ArrayList<>();
            if (c != null) {
                Set<Integer> seen = given.computeIfAbsent(r.param("uid") + "/" + c.id, k -> new HashSet<>());
                for (Article a : feed(c)) {
                    if (items.size() == FEED_SIZE) break;
                    if (seen.add(a.hdId)) items.add(item(a, a.tagId));
                }
            }
            r.ok(map("articleInfo", items));
        });
        on("POST", "/blueSea/search", r -> {
            String keyWord = r.param("keyWord");
            List<Article> hits = articles.values().stream().filter(a -> a.title.contains(keyWord))
                    .sorted((a, b) -> b.date.compareTo(a.date)).collect(Collectors.toList());
            int page = Math.max(1, r.intParam("pageNum"));
            List<Object> items = page(hits, page, PAGE_SIZE).stream().map(a -> item(a, a.tagId)).collect(Collectors.toList());
            r.ok(map("searchResult", items, "isLast", page * PAGE_SIZE >= hits.size() ? 0 : 1));
        });

        on("GET", "/blueSea/getShareUrlWithTagApp", r -> {
            Article a = r.article("hdId");
            if (a == null) return;
            Channel c = channels.containsKey(r.intParam("tagId")) ? channels.get(r.intParam("tagId")) : channels.get(a.tagId);
            r.ok(map("url", pageUrl(a), "tagId", c.id, "tagName", c.tagName));
        });
        on("GET", "/blueSea/getShareUrlWithTag", r -> {
            Article a = r.article("hdId");
            if (a == null) return;
            r.ok(map("url", pageUrl(a), "image", a.pics.isEmpty() ? "" : picUrl(a.pics.get(0)), "title", a.title));
        });
        on("GET", "/blueSea/page/(\\d+)", r -> {
            Article a = articles.get(Integer.parseInt(r.group(1)));
            if (a == null) {
                r.send(404, "text/plain; charset=utf-8", "no such article".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder body = new StringBuilder("<h2>").append(escape(a.title)).append("</h2><p class=\"src\">")
                    .append(escape(a.source)).append(" ").append(a.date).append("</p>").append(a.body);
            for (String pic : a.pics) body.append("<img src=\"").append(picUrl(pic)).append("\">");
            int[] sizes = {15, 16, 18, 20};
            String style = "body{font-size:" + sizes[r.intParam("fontSize")] + "px}img{width:100%;margin-top:8px}.src{color:#888;font-size:.8em}";
            String script = "<script>window.openNightMode=function(){document.body.className='night'};"
                    + "window.closeNightMode=function(){document.body.className=''};</script>";
            r.html(escape(a.title), style, "1".equals(r.param("isNight")), body + script);
        });
        on("GET", "/blueSea/pic/([^/]+)", r -> {
            byte[] image = pictures.get(r.group(1));
            if (image == null) {
                r.send(404, "text/plain; charset=utf-8", "no such picture".getBytes(StandardCharsets.UTF_8));
            } else {
                boolean isPng = image.length > 4 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
                boolean isJpeg = image.length > 2 && (image[0] & 0xff) == 0xFF && (image[1] & 0xff) == 0xD8;
                r.send(200, isPng ? "image/png" : isJpeg ? "image/jpeg" : "application/octet-stream", image);
            }
        });

        on("GET", "/blueSea/getPersonReview4BlueSeaByHdId/(\\d+)/(\\d+)", r -> {
            int hdId = Integer.parseInt(r.group(1));
            List<Comment> all = comments.stream().filter(c -> c.hdId == hdId).collect(Collectors.toList());
            List<Object> records = new ArrayList<>();
            for (Comment c : page(all, Integer.parseInt(r.group(2)), PAGE_SIZE)) {
                records.add(map("id", c.id, "nickName", c.user.userName, "icon", picUrl(c.user.icon), "review", c.review,
                        "createDate", c.createDate, "isMine", c.user == r.user ? 1 : 0));
            }
            r.ok(map("isLike", r.user != null && find(r.user.likes, hdId) != null ? 1 : 0,
                    "isCollects", r.user != null && find(r.user.collects, hdId) != null ? 1 : 0,
                    "articleReviews", map("total", all.size(), "records", records)));
        });
        on("POST", "/blueSea/addArticleReview4BlueSea", r -> {
            if (r.noLogin()) return;
            Article a = r.article("hdId");
            if (a == null) return;
            String review = r.param("review");
            if (review.length() > REVIEW_MAX) {
                r.answer(-2, "评论不能超过" + REVIEW_MAX + "字", null);
                return;
            }
            comments.add(0, new Comment(String.valueOf(++seq), a.hdId, r.user, review,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            r.ok(null);
        });
        on("POST", "/blueSea/removeArticleReview4BlueSea/([^/]+)", r -> {
            if (r.noLogin()) return;
            Comment mine = comments.stream().filter(c -> c.id.equals(r.group(1)) && c.user == r.user).findFirst().orElse(null);
            if (mine == null) {
                r.answer(-3, "只能删除自己的评论", null);
            } else {
                comments.remove(mine);
                r.ok(null);
            }
        });

        marks("addCollect4BlueSea", "removeCollect4BlueSea", "getCollects4BlueSea", u -> u.collects);
        marks("addIsLike4BlueSea", "removeLike4BlueSea", "getLike4BlueSea", u -> u.likes);
        on("POST", "/blueSea/addViewHistory4BlueSea", r -> {
            Article a = r.article("hdId");
            if (a == null) return;
            addMark(histories.computeIfAbsent(r.param("deviceNo"), k -> new ArrayList<>()), a, r.intParam("tagId"));
            r.ok(null);
        });
        on("POST", "/blueSea/removeViewHistory4BlueSea", r -> {
            List<Integer> ids = r.ints("hdIds");
            histories.getOrDefault(r.param("deviceNo"), new ArrayList<>()).removeIf(m -> ids.contains(m.hdId));
            r.ok(null);
        });
        on("GET", "/blueSea/getViewHistory4BlueSea/(?:([^/]*)/)?(\\d+)", r -> r.ok(records(
                histories.getOrDefault(r.group(1) == null ? "" : r.group(1), new ArrayList<>()), Integer.parseInt(r.group(2)))));
    }

    /** The add, remove and list routes of a user's collections or likes. */
    private void marks(String add, String remove, String list, Function<User, List<Mark>> marks) {
        on("POST", "/blueSea/" + add, r -> {
            if (r.noLogin()) return;
            Article a = r.article("hdId");
            if (a == null) return;
            addMark(marks.apply(r.user), a, r.intParam("tagId"));
            r.ok(null);
        });
        on("POST", "/blueSea/" + remove, r -> {
            if (r.noLogin()) return;
            List<Integer> ids = r.ints("ids");
            marks.apply(r.user).removeIf(m -> ids.contains(m.hdId));
            r.ok(null);
        });
        on("GET", "/blueSea/" + list + "/(\\d+)", r -> {
            if (r.noLogin()) return;
            r.ok(records(marks.apply(r.user), Integer.parseInt(r.group(1))));
        });
    }

    private void thirdPartyLogin(Req r, String kind, String id, String namePrefix) throws IOException {
        if (id.isEmpty()) {
            r.answer(-1, "授权失败", null);
            return;
        }
        User u = user(kind + id, null);
        if (u.userName == null) u.userName = namePrefix + (1000 + u.id);
        r.ok(map("label", u.token));
    }

    private User user(String login, String userName) {
        User u = byLogin.get(login);
        if (u == null) {
            u = new User(++seq, UUID.randomUUID().toString().replace("-", ""), userName, seed.defaultIcon);
            byLogin.put(login, u);
            byToken.put(u.token, u);
        }
        return u;
    }

    private List<Channel> deviceTags(String device) {
        List<Integer> ids = deviceChannels.getOrDefault(device, seed.defaultChannels);
        return ids.stream().map(channels::get).collect(Collectors.toList());
    }

    private List<Article> feed(Channel c) {
        return articles.values().stream().filter(a -> c.listsAll || a.tagId == c.id)
                .sorted((a, b) -> a.isTopArticle != b.isTopArticle ? b.isTopArticle - a.isTopArticle : b.date.compareTo(a.date))
                .collect(Collectors.toList());
    }

    private void addMark(List<Mark> marks, Article a, int tagId) {
        marks.remove(find(marks, a.hdId));
        marks.add(0, new Mark(a.hdId, channels.containsKey(tagId) ? tagId : a.tagId));
    }

    private static Mark find(List<Mark> marks, int hdId) {
        return marks.stream().filter(m -> m.hdId == hdId).findFirst().orElse(null);
    }

    private Map<String, Object> records(List<Mark> marks, int page) {
        List<Object> items = page(marks, page, PAGE_SIZE).stream().map(m -> item(articles.get(m.hdId), m.tagId))
                .collect(Collectors.toList());
        return map("records", items, "total", marks.size());
    }

    private Map<String, Object> item(Article a, int tagId) {
        Channel c = channels.get(tagId);
        return map("hdId", a.hdId, "tagId", tagId, "tagName", c == null ? "" : c.tagName, "title", a.title,
                "source", a.source, "pics", a.pics.stream().map(this::picUrl).collect(Collectors.toList()),
                "isTopArticle", a.isTopArticle, "itemType", a.itemType);
    }

    private static Map<String, Object> tag(Channel c) {
        return map("tagName", c.tagName, "id", c.id, "alwaysExist", c.alwaysExist, "type", c.type);
    }

    private String pageUrl(Article a) {
        return baseUrl() + "/blueSea/page/" + a.hdId + "?hdId=" + a.hdId;
    }

    private String picUrl(String name) {
        return baseUrl() + "/blueSea/pic/" + name;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- routing and requests ----

    private interface Handler {
        void handle(Req r) throws IOException;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                    route.handler.handle(new Req(ex, m));
                    return;
                }
            }
            new Req(ex, null).send(404, "text/plain; charset=utf-8", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            new Req(ex, null).send(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private class Req {
        final HttpExchange ex;
        final Matcher m;
        final User user;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json = new JsonObject();

        Req(HttpExchange ex, Matcher m) throws IOException {
            this.ex = ex;
            this.m = m;
            String token = ex.getRequestHeaders().getFirst("token");
            user = token == null ? null : byToken.get(token);
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        String group(int i) {
            return m.group(i);
        }

        /** A query, form or JSON value as text ("" when absent); JSON numbers and strings both do. */
        String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int intParam(String name) {
            String s = param(name).trim();
            return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        }

        /** A JSON array of ids, each a number or a numeric string. */
        List<Integer> ints(String name) {
            List<Integer> ids = new ArrayList<>();
            JsonElement e = json.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement id : (JsonArray) e) ids.add((int) Double.parseDouble(id.getAsString()));
            }
            return ids;
        }

        Article article(String name) throws IOException {
            Article a = articles.get(intParam(name));
            if (a == null) answer(-3, "文章不存在", null);
            return a;
        }

        boolean noLogin() throws IOException {
            if (user == null) answer(-1, "请先登录", null);
            return user == null;
        }

        void ok(Object data) throws IOException {
            answer(0, "成功", data);
        }

        void answer(int code, String message, Object data) throws IOException {
            send(200, "application/json; charset=utf-8",
                    GSON.toJson(map("code", code, "message", message, "data", data)).getBytes(StandardCharsets.UTF_8));
        }

        void html(String title, String style, boolean night, String body) throws IOException {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title>"
                    + "<style>body{margin:16px;color:#222;background:#fff;line-height:1.6}"
                    + "body.night{color:#bbb;background:#1e1e1e}" + style + "</style></head>"
                    + "<body" + (night ? " class=\"night\"" : "") + ">" + body + "</body></html>";
            send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        void send(int status, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }

        private void form(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
            int at = indexOf(body, delimiter, 0);
            while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0) return;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher n = name.matcher(head);
                if (n.find()) {
                    if (head.contains("filename=")) files.put(n.group(1), content);
                    else params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- state ----

    private static class Seed {
        String companyWechat;
        List<String> bannedPhones;
        List<Integer> defaultChannels;
        String defaultIcon;
        Map<String, String> pictures;
        List<Channel> channels;
        List<Article> articles;
    }

    private static class Channel {
        int id;
        String tagName;
        boolean alwaysExist;
        boolean listsAll;
        int type;
    }

    private static class Article {
        int hdId;
        int tagId;
        String title;
        String source;
        String date;
        int itemType;
        int isTopArticle;
        List<String> pics = Collections.emptyList();
        String body;
    }

    private static class User {
        final int id;
        final String token;
        String userName;
        String sex = "男";
        String icon;
        final List<Mark> collects = new ArrayList<>();
        final List<Mark> likes = new ArrayList<>();

        User(int id, String token, String userName, String icon) {
            this.id = id;
            this.token = token;
            this.userName = userName;
            this.icon = icon;
        }
    }

    private static class Mark {
        final int hdId;
        final int tagId;

        Mark(int hdId, int tagId) {
            this.hdId = hdId;
            this.tagId = tagId;
        }
    }

    private static class Comment {
        final String id;
        final int hdId;
        final User user;
        final String review;
        final String createDate;

        Comment(String id, int hdId, User user, String review, String createDate) {
            this.id = id;
            this.hdId = hdId;
            this.user = user;
            this.review = review;
            this.createDate = createDate;
        }
    }
}
