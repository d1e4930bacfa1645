package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the two web sites the app scrapes: www.zuowen.com (http, port 80) and gl.baidu.com
 * (https, port 443), both on 127.0.0.1, which the hosts file stubs/hosts gives to both names. Every
 * page is computed from the data file essays.txt (system property site.data) in the markup the
 * app's control classes read; the https key comes from site.keystore (made by tools/android-build.sh).
 * A path that names nothing gives a page without content.
 */
public class SiteServer {

    private static final String ZUOWEN = "http://www.zuowen.com";
    private static final String BAIDU = "https://gl.baidu.com";
    private static final String UNIT_MENU = "/e/20130409/5163c819b3271.shtml";
    private static final String NOTICE = "作文网专稿 未经允许不得转载";
    private static final String WATERMARK = "精彩内容，尽在百度攻略：http://gl.baidu.com";
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"};
    private static final int LIST_PAGE = 20;
    private static final int SEARCH_PAGE = 8;
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static final Pattern ARTICLE = Pattern.compile("/e/(\\d+)\\.shtml");
    private static final Pattern UNIT_ARTICLE = Pattern.compile("/danyuanzw/e/(\\d+)\\.shtml");
    private static final Pattern UNIT_DETAIL = Pattern.compile("/danyuanzw/unit/(\\w+)/(\\d+)/(\\d+)\\.shtml");
    private static final Pattern ILLUSTRATION = Pattern.compile("/img/(\\w+)-(\\d+)\\.png");
    private static final Pattern SEARCH = Pattern.compile("/zuowen/search/(composition|material)");
    private static final Pattern VIEW = Pattern.compile("/zuowen/view/(\\d+)");
    private static final Pattern LIST = Pattern.compile("(.*?)(?:/index_(\\d+)\\.shtml)?");

    private static class Essay {
        String id;
        String title;
        String date;
        int grade;
        String style;
        List<String> places;
        List<String> paragraphs = new ArrayList<>();

        String text() {
            return String.join("", paragraphs);
        }
    }

    /** code -> {school, title} */
    private final Map<String, String[]> volumes = new LinkedHashMap<>();
    /** code -> units, each {title, detail, detail, ...} */
    private final Map<String, List<String[]>> units = new HashMap<>();
    private final Map<String, Essay> essays = new LinkedHashMap<>();

    SiteServer(List<String> lines) {
        Essay essay = null;
        for (String line : lines) {
            if (essay != null) {
                if (line.trim().isEmpty()) {
                    essay = null;
                } else {
                    essay.paragraphs.add(line.trim());
                }
            } else if (line.startsWith("volume ")) {
                String[] f = line.substring(7).split("\\|");
                volumes.put(f[0], new String[]{f[1], f[2]});
            } else if (line.startsWith("unit ")) {
                String[] f = line.substring(5).split("\\|");
                List<String> unit = new ArrayList<>();
                unit.add(f[1]);
                unit.addAll(Arrays.asList(f[2].split(";")));
                units.computeIfAbsent(f[0], k -> new ArrayList<>()).add(unit.toArray(new String[0]));
            } else if (line.startsWith("essay ")) {
                String[] f = line.substring(6).split("\\|", -1);
                essay = new Essay();
                essay.id = f[0];
                essay.title = f[1];
                essay.date = f[2];
                essay.grade = Integer.parseInt(f[3]);
                essay.style = f[4];
                essay.places = Arrays.asList(f[5].trim().split("\\s+"));
                essays.put(essay.id, essay);
            }
        }
    }

    /**
     * Starts both servers once per JVM (the system property site.running marks it, since each
     * Robolectric sandbox loads this class anew).
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("site.running") != null) {
            return;
        }
        final SiteServer site = new SiteServer(Files.readAllLines(Paths.get(System.getProperty("site.data")), StandardCharsets.UTF_8));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("site.keystore"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
            server.createContext("/", site::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "site");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty("site.running", "true");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        Matcher image = ILLUSTRATION.matcher(path);
        if (image.matches()) {
            body = illustration(image.group(1).hashCode() + Integer.parseInt(image.group(2)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + page(path, query(exchange.getRequestURI().getRawQuery())) + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    String page(String path, Map<String, String> query) {
        Matcher m;
        if (path.equals(UNIT_MENU)) {
            return unitMenu();
        } else if ((m = ARTICLE.matcher(path)).matches()) {
            return essays.containsKey(m.group(1)) ? composition(essays.get(m.group(1))) : "";
        } else if ((m = UNIT_ARTICLE.matcher(path)).matches()) {
            return essays.containsKey(m.group(1)) ? contentText(essays.get(m.group(1))) : "";
        } else if ((m = UNIT_DETAIL.matcher(path)).matches()) {
            return unitDetail(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } else if ((m = SEARCH.matcher(path)).matches()) {
            return search(m.group(1).equals("material"), query);
        } else if ((m = VIEW.matcher(path)).matches()) {
            return essays.containsKey(m.group(1)) ? searchView(essays.get(m.group(1))) : "";
        }
        m = LIST.matcher(path);
        m.matches();
        return list(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2)));
    }

    /** The textbook menu: a dd per school, an item per volume, a tree-t per unit with its detail links. */
    private String unitMenu() {
        StringBuilder html = new StringBuilder("<div class=\"sidMenu\"><dl>");
        for (int school = 0; school < 3; school++) {
            html.append("<dd>");
            for (Map.Entry<String, String[]> volume : volumes.entrySet()) {
                if (Integer.parseInt(volume.getValue()[0]) != school) {
                    continue;
                }
                html.append("<div class=\"item\"><span>").append(escape(volume.getValue()[1])).append("</span>");
                List<String[]> volumeUnits = units.getOrDefault(volume.getKey(), new ArrayList<>());
                for (int u = 0; u < volumeUnits.size(); u++) {
                    String[] unit = volumeUnits.get(u);
                    html.append("<div class=\"tree-t\"><div class=\"tree-m\">").append(escape(unit[0])).append("</div><div class=\"tree-d\">");
                    for (int d = 1; d < unit.length; d++) {
                        link(html, ZUOWEN + "/danyuanzw/unit/" + volume.getKey() + "/" + (u + 1) + "/" + d + ".shtml", unit[d]);
                    }
                    html.append("</div></div>");
                }
                html.append("</div>");
            }
            html.append("</dd>");
        }
        return html.append("</dl></div>").toString();
    }

    /** A unit detail: its essays as listCon entries, or for the unit's last detail the illustration and ckCon links. */
    private String unitDetail(String code, int unit, int detail) {
        List<String[]> volumeUnits = units.getOrDefault(code, new ArrayList<>());
        if (unit > volumeUnits.size() || detail >= volumeUnits.get(unit - 1).length) {
            return "";
        }
        boolean isLast = detail == volumeUnits.get(unit - 1).length - 1;
        StringBuilder html = new StringBuilder();
        if (isLast) {
            html.append("<div class=\"up\">");
            link(html, ZUOWEN + "/img/" + code + "-" + unit + ".png", "单元插图");
            html.append("</div>");
        }
        html.append(isLast ? "<div class=\"ckCon\">" : "<div class=\"listCon\">");
        for (Essay essay : essays.values()) {
            if (!essay.places.contains(code + "/" + unit + "/" + detail)) {
                continue;
            }
            String href = ZUOWEN + "/danyuanzw/e/" + essay.id + ".shtml";
            if (isLast) {
                link(html, href, essay.title);
            } else {
                html.append("<dl><dd>");
                link(html, href, essay.title);
                html.append("</dd><dd>").append(escape(essay.paragraphs.get(0))).append("</dd></dl>");
            }
        }
        return html.append("</div>").toString();
    }

    /** An essay list page: the category's essays, 20 a page. */
    private String list(String category, int page) {
        List<Essay> found = new ArrayList<>();
        for (Essay essay : essays.values()) {
            if (essay.places.contains(category)) {
                found.add(essay);
            }
        }
        String articles = category.startsWith("/danyuanzw/") ? "/danyuanzw/e/" : "/e/";
        StringBuilder html = new StringBuilder("<div class=\"artlist\">");
        for (Essay essay : page(found, page, LIST_PAGE)) {
            html.append("<div class=\"artbox_l\"><div class=\"artbox_l_t\">");
            link(html, ZUOWEN + articles + essay.id + ".shtml", essay.title);
            html.append("<span>").append(essay.date).append("</span></div><div class=\"artbox_l_c\">")
                    .append(escape(essay.paragraphs.get(0))).append("</div></div>");
        }
        return html.append("</div>").toString();
    }

    /** The article layout with a composition header and one con_content whose paragraphs start with " 　　". */
    private String composition(Essay essay) {
        StringBuilder html = new StringBuilder("<div class=\"wrapper_left\"><div class=\"composition\"><p>")
                .append(escape(essay.title)).append("</p><p>").append(GRADES[essay.grade - 1]).append("</p><p>")
                .append(essay.date).append("</p></div><div class=\"con_main\"><div class=\"con_content\">");
        for (String paragraph : essay.paragraphs) {
            html.append(" 　　").append(escape(paragraph));
        }
        return html.append("</div></div></div>").toString();
    }

    /** The textbook article layout: a data header and content_txt paragraphs closed by the site notice. */
    private String contentText(Essay essay) {
        StringBuilder html = new StringBuilder("<div class=\"data\">").append(GRADES[essay.grade - 1]).append(" ")
                .append(essay.date).append("</div><div class=\"content_txt\">");
        for (String paragraph : essay.paragraphs) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        return html.append("<p>").append(NOTICE).append("</p></div>").toString();
    }

    /**
     * Search results, 8 a page (pn from 1): essays whose title or text holds every keyword, compositions
     * or material; compositions are kept to the style, the grade and at most size characters unless a filter
     * is "undefined", while material ignores those filters.
     */
    private String search(boolean material, Map<String, String> query) {
        String keywords = query.getOrDefault("keywords", "").trim();
        List<Essay> found = new ArrayList<>();
        for (Essay essay : essays.values()) {
            boolean matches = material == essay.style.equals("sucai") && (material
                    || (off(query, "style") || query.get("style").equals(essay.style))
                    && (off(query, "grade") || query.get("grade").equals(String.valueOf(essay.grade)))
                    && (off(query, "size") || essay.text().length() <= Integer.parseInt(query.get("size"))));
            for (String word : keywords.isEmpty() ? new String[0] : keywords.split("\\s+")) {
                matches &= (essay.title + essay.text()).contains(word);
            }
            if (matches && !keywords.isEmpty()) {
                found.add(essay);
            }
        }
        StringBuilder html = new StringBuilder("<div class=\"doc-list-contain\">");
        for (Essay essay : page(found, query.containsKey("pn") ? Integer.parseInt(query.get("pn")) : 1, SEARCH_PAGE)) {
            html.append("<a href=\"").append(BAIDU).append("/zuowen/view/").append(essay.id).append("\"><div class=\"doc-item-title\">")
                    .append(escape(essay.title)).append("</div><div class=\"doc-item-des\">").append(escape(essay.paragraphs.get(0)))
                    .append("</div><div class=\"doc-item-ls\">").append(GRADES[essay.grade - 1]).append(" ").append(essay.date)
                    .append("</div></a>");
        }
        return html.append("</div>").toString();
    }

    /** A search result's page: title, grade and date spans, then the paragraphs, the last carrying the watermark. */
    private String searchView(Essay essay) {
        StringBuilder html = new StringBuilder("<div class=\"content-wrap\"><div class=\"doc-info\"><span>")
                .append(escape(essay.title)).append("</span><span>").append(GRADES[essay.grade - 1]).append("</span><span>")
                .append(essay.date).append("</span></div><div class=\"doc-content-wrap\">");
        for (int i = 0; i < essay.paragraphs.size(); i++) {
            html.append("<p>").append(escape(essay.paragraphs.get(i))).append(i == essay.paragraphs.size() - 1 ? WATERMARK : "").append("</p>");
        }
        return html.append("</div></div>").toString();
    }

    /** A filter is off when it is absent or "undefined". */
    private static boolean off(Map<String, String> query, String name) {
        return query.get(name) == null || query.get(name).equals("undefined");
    }

    private static List<Essay> page(List<Essay> found, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= found.size() ? new ArrayList<Essay>() : found.subList(from, Math.min(found.size(), from + size));
    }

    private static void link(StringBuilder html, String href, String text) {
        html.append("<a href=\"").append(href).append("\">").append(escape(text)).append("</a>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** A unit's illustration: a plain solid placeholder in a colour of its own. */
    private static byte[] illustration(int seed) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.4f, 0.9f));
        graphics.fillRect(0, 0, 320, 200);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
