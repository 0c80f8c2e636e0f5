// Stand-in for the app's API server (its PHP api.php can't be had here), for running and testing
// the app on this machine. JDK only, single-file launch:
//   java stubs/ApiServer.java [port] [dataDir]      (port 18080, bound to 127.0.0.1)
// Every answer is computed from stubs/catalogue.json and the request; postFk/postCg append a line
// to dataDir (default <tmp>/apiserver-data). /play/<name> serves stubs/play/ (playlists and their
// segments), /pic/<name> the pictures of stubs/pic/, /notice a page.
// A plain socket server, because com.sun.net.httpserver refuses a request line holding raw
// (unencoded) Chinese, which the PHP server took.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.util.*;
import static java.nio.charset.StandardCharsets.*;

public class ApiServer {
    static final String HOME = "http://127.0.0.1:18080"; // host the catalogue's URLs are written for
    static final int PAGE = 6;
    static final String[] CARD = {"vod_id", "vod_name", "vod_pic", "vod_remarks"};
    static String base;
    static Path dir, data;
    static Map<String, Object> cat;

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 18080;
        String src = System.getProperty("jdk.launcher.sourcefile");
        dir = src != null ? Paths.get(src).toAbsolutePath().getParent() : Paths.get("stubs");
        data = Paths.get(a.length > 1 ? a[1] : System.getProperty("java.io.tmpdir") + "/apiserver-data");
        Files.createDirectories(data);
        cat = map(new Json(Files.readString(dir.resolve("catalogue.json"))).value());
        base = "http://127.0.0.1:" + port;
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("ApiServer " + base + "/api.php  data " + data);
        while (true) {
            Socket s = ss.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    // One request per connection (Connection: close).
    static void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] rl = line(in).split(" ");
            int len = 0;
            for (String h; !(h = line(in)).isEmpty(); )
                if (h.toLowerCase().startsWith("content-length:")) len = Integer.parseInt(h.substring(15).trim());
            String body = new String(in.readNBytes(len), UTF_8);
            String target = new String(rl[1].getBytes(ISO_8859_1), UTF_8);
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q), query = q < 0 ? "" : target.substring(q + 1);
            Object[] r = route(path, query, body);
            byte[] out = (byte[]) r[2];
            System.out.println(rl[0] + " " + target + " -> " + r[0]);
            OutputStream o = s.getOutputStream();
            o.write(("HTTP/1.1 " + r[0] + (r[0].equals(200) ? " OK" : " Not Found") + "\r\nContent-Type: " + r[1]
                    + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
            o.write(out);
            o.flush();
        } catch (Exception e) {
            System.out.println("error: " + e);
        }
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') b.write(c);
        return b.toString(ISO_8859_1);
    }

    static Object[] route(String path, String query, String body) throws IOException {
        if (path.equals("/api.php")) {
            Object j = api(query, body);
            return j == null ? json(404, obj("code", 404, "msg", "unknown type")) : json(200, j);
        }
        String folder = path.startsWith("/play/") ? "play" : path.startsWith("/pic/") ? "pic" : null;
        Path f = folder == null ? null : dir.resolve(folder).resolve(path.substring(path.lastIndexOf('/') + 1));
        if (f != null && Files.isRegularFile(f))
            return new Object[]{200, path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : path.endsWith(".ts") ? "video/MP2T" : "image/png", Files.readAllBytes(f)};
        if (path.equals("/notice")) {
            Map<String, Object> n = map(cat.get("notice"));
            return new Object[]{200, "text/html; charset=utf-8",
                    ("<meta charset=utf-8><h3>" + n.get("title") + "</h3><p>" + n.get("text")).getBytes(UTF_8)};
        }
        return json(404, obj("code", 404, "msg", "not found"));
    }

    static Object[] json(int code, Object o) {
        return new Object[]{code, "application/json; charset=utf-8", Json.write(o).replace(HOME, base).getBytes(UTF_8)};
    }

    static Object api(String query, String body) throws IOException {
        Map<String, String> p = params(query);
        switch (p.getOrDefault("type", "")) {
            case "getDivAd": return cat.get("ads");
            case "getFx": return cat.get("notice");
            case "getver": return cat.get("version");
            case "getHome": return home();
            case "getType": return obj("code", 1, "list", types());
            case "getvod": return vodList(p);
            case "getWeekVod": return week(p.getOrDefault("wekid", ""));
            case "getPhb": return phb();
            case "getVodinfo": return info(p.get("id"));
            case "jx": return jx(p);
            case "search": return search(p);
            case "postFk": return post(p, body, "feedback.txt", "反馈成功", "vod_name", "text");
            case "postCg": return post(p, body, "cuigeng.txt", "催更成功", "vod_name");
            default: return null;
        }
    }

    // Nested values the app re-reads with new JSONObject(optString(..)) go out as JSON text, as the PHP did.
    static Object home() {
        Map<String, Object> h = map(cat.get("home")), r = new LinkedHashMap<>();
        r.put("home_title", h.get("home_title"));
        r.put("ant", Json.write(h.get("ant")));
        for (String k : List.of("home_lun", "home_tja", "home_tjb", "home_tjc")) {
            Map<String, Object> t = new LinkedHashMap<>(map(h.get(k)));
            t.put("list", k.equals("home_lun") ? cards(t.get("list"), "vod_id", "vod_pic", "vod_name") : cards(t.get("list"), CARD));
            r.put(k, Json.write(t));
        }
        return r;
    }

    static List<Object> types() {
        List<Object> l = new ArrayList<>();
        for (Object o : list(cat.get("types"))) {
            Map<String, Object> t = map(o), r = new LinkedHashMap<>();
            r.put("type_id", t.get("type_id"));
            r.put("type_name", t.get("type_name"));
            r.put("type_extend", Json.write(t.get("type_extend")));
            r.put("tj_title", t.getOrDefault("tj_title", ""));
            r.put("tj_icon", t.getOrDefault("tj_icon", ""));
            r.put("tj_list", t.containsKey("tj_list") ? Json.write(cards(t.get("tj_list"), CARD)) : "no");
            r.put("lun", t.containsKey("lun") ? Json.write(cards(t.get("lun"), "vod_id", "vod_pic", "vod_name")) : "no");
            l.add(r);
        }
        return l;
    }

    static boolean all(String v) {
        return v == null || v.isEmpty() || v.equals("全部");
    }

    // type_id 0 or "全部" in tag/year means any.
    static Object vodList(Map<String, String> p) {
        String tid = p.get("type_id"), tag = p.get("tag"), year = p.get("year");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Object o : list(cat.get("vods"))) {
            Map<String, Object> v = map(o);
            if ((all(tid) || tid.equals("0") || tid.equals(str(v.get("type_id"))))
                    && (all(tag) || Arrays.asList(str(v.get("vod_class")).split(",")).contains(tag))
                    && (all(year) || year.equals(str(v.get("vod_year"))))) hits.add(v);
        }
        return page(hits, p.get("page"), PAGE);
    }

    static Object search(Map<String, String> p) {
        String wd = p.getOrDefault("wd", "").trim().toLowerCase();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Object o : list(cat.get("vods"))) {
            String name = str(map(o).get("vod_name")).toLowerCase();
            boolean ok = !wd.isEmpty();
            for (String w : wd.split("\\s+")) ok &= name.contains(w);
            if (ok) hits.add(map(o));
        }
        return page(hits, p.get("page"), p.containsKey("page") ? PAGE : Math.max(1, hits.size()));
    }

    static Object page(List<Map<String, Object>> hits, String pg, int size) {
        int n = 1;
        try { n = Math.max(1, Integer.parseInt(pg)); } catch (Exception e) { }
        List<Object> l = new ArrayList<>();
        for (int i = (n - 1) * size; i < Math.min(hits.size(), n * size); i++) l.add(pick(hits.get(i), CARD));
        return obj("code", 1, "page", n, "pagecount", (hits.size() + size - 1) / size, "limit", size,
                "total", hits.size(), "list", l);
    }

    // wekid 66 asks whether the schedule is on; 0..6 is the weekday, 0 = Sunday (the app's days[] order).
    static Object week(String w) {
        Map<String, Object> wk = map(cat.get("week"));
        if (w.equals("66")) return obj("visible", wk.get("switch"));
        Object ids = null;
        try { ids = wk.get(String.valueOf(Integer.parseInt(w) % 7)); } catch (NumberFormatException e) { }
        return obj("code", 1, "wekid", w, "list", cards(ids == null ? List.of() : ids, "vod_name", "vod_id", "vod_remarks", "vod_pic"));
    }

    // One tab per category, its titles in the catalogue's rank order.
    static Object phb() {
        Map<String, Object> ph = map(cat.get("phb"));
        List<Object> d = new ArrayList<>();
        for (Object o : list(cat.get("types"))) {
            List<Object> ids = new ArrayList<>();
            for (Object id : list(ph.get("rank")))
                if (str(map(o).get("type_id")).equals(str(vod(str(id)).get("type_id")))) ids.add(id);
            d.add(obj("type_name", map(o).get("type_name"), "list", cards(ids, CARD)));
        }
        return obj("visible", ph.get("visible"), "data", d);
    }

    static Object info(String id) {
        Map<String, Object> v = vod(id);
        if (v == null) return obj("code", 0, "msg", "影片不存在");
        Map<String, Object> r = new LinkedHashMap<>(v);
        List<Object> src = new ArrayList<>();
        for (Object o : list(v.get("vod_player"))) {
            Map<String, Object> m = new LinkedHashMap<>(map(o));
            m.put("jxset", Json.write(m.get("jxset")));
            src.add(m);
        }
        r.put("vod_player", Json.write(obj("list", src)));
        return r;
    }

    // A known episode URL (vodurl) answers a playlist on this server: its own .m3u8, else a/b.m3u8 by episode.
    static Object jx(Map<String, String> p) {
        String url = p.getOrDefault("vodurl", "").replace(base, HOME), vid = p.getOrDefault("vodid", "");
        List<Object> vods = new ArrayList<>(list(cat.get("vods")));
        if (vod(vid) != null) vods.add(0, vod(vid));
        for (Object o : vods)
            for (Object src : list(map(o).get("vod_player"))) {
                String[] eps = str(map(src).get("url")).split("#");
                for (int i = 0; i < eps.length; i++) {
                    String[] e = eps[i].split("\\$", 2);
                    if (e.length == 2 && e[1].equals(url))
                        return obj("code", 1, "msg", "解析成功", "vod_id", map(o).get("vod_id"), "name", e[0],
                                "url", url.contains(".m3u8") ? url : HOME + "/play/" + (i % 2 == 0 ? "a" : "b") + ".m3u8");
                }
            }
        return obj("code", 0, "msg", "解析失败", "url", "");
    }

    static Object post(Map<String, String> p, String body, String file, String msg, String... keys) throws IOException {
        Map<String, String> f = new HashMap<>(p);
        f.putAll(params(body));
        StringBuilder b = new StringBuilder(LocalDateTime.now().toString());
        for (String k : keys) b.append('\t').append(f.getOrDefault(k, "").replaceAll("\\s+", " "));
        Files.writeString(data.resolve(file), b.append('\n'), UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return obj("code", 1, "msg", msg, "vod_name", f.getOrDefault("vod_name", ""));
    }

    static Map<String, Object> vod(String id) {
        for (Object o : list(cat.get("vods"))) if (str(map(o).get("vod_id")).equals(id)) return map(o);
        return null;
    }

    static List<Object> cards(Object ids, String... keys) {
        List<Object> l = new ArrayList<>();
        for (Object id : list(ids)) if (vod(str(id)) != null) l.add(pick(vod(str(id)), keys));
        return l;
    }

    static Map<String, Object> pick(Map<String, Object> v, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, v.get(k));
        return m;
    }

    static Map<String, String> params(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) m.put(kv.substring(0, e), dec(kv.substring(e + 1)));
        }
        return m;
    }

    // Lenient: valid %XX escapes become bytes, anything else is kept; bytes are read as UTF-8.
    static String dec(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] in = s.getBytes(UTF_8);
        for (int i = 0; i < in.length; i++) {
            int h = i + 2 < in.length ? Character.digit(in[i + 1], 16) : -1, l = h < 0 ? -1 : Character.digit(in[i + 2], 16);
            if (in[i] == '%' && l >= 0) { b.write(h * 16 + l); i += 2; }
            else b.write(in[i] == '+' ? ' ' : in[i]);
        }
        return b.toString(UTF_8);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return (List<Object>) o; }

    static String str(Object o) { return String.valueOf(o); }

    // Minimal JSON: objects keep their key order, integers are Long.
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do { ws(); String k = string(); ws(); i++; m.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') return string();
            int j = i;
            while (i < s.length() && ",:]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(j, i);
            if (t.equals("true") || t.equals("false")) return Boolean.valueOf(t);
            if (t.equals("null")) return null;
            return t.matches("-?\\d+") ? (Object) Long.valueOf(t) : Double.valueOf(t);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                    else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
                b.append(c);
            }
            return b.toString();
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    b.append(sep); sep = ",";
                    write(e.getKey(), b); b.append(':'); write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                String sep = "";
                for (Object e : (List<?>) o) { b.append(sep); sep = ","; write(e, b); }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else b.append(o);
        }
    }
}
