/*
 * Stand-in for the material server behind the app's https://*.example hosts (config, filter,
 * sticker, background and template lists, remote strings, packs and images), which can't be had.
 * It serves, over HTTPS on loopback, data made here in the formats the app's parsers read:
 * config.json and strings.json plain, the four lists and template masks AES-encrypted as AesCrypto
 * reads them, zip packs, and tiny solid-colour PNGs as placeholder art for every image path.
 * JDK only (com.sun.net.httpserver); used by tests on the JVM, never by the app itself.
 * A run points the hosts at it with -Djdk.net.hosts.file (see writeHostsFile) and trusts its
 * self-signed certificate (see createKeyStore); the URLs carry no port, so it listens on 443.
 */
package materials.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class MaterialServer {
    /** The application id; AesCrypto keys on it. */
    public static final String PACKAGE = "icollage.photocollage.collagemaker.photolayouts.piceditor";
    public static final String[] HOSTS = {"resources.example", "remote-config.example", "config-bucket.example",
            "assets.example", "config-storage.example", "stickers.example", "media-store.example"};
    public static final String STORE_PASSWORD = "materials";

    // What the lists hold. The last entry of each array is premium; the expired and other-country
    // entries are ones the app must leave out.
    public static final String[] FILTERS = {"warm", "film", "paint"};
    /** Each filter's command as FilterEntry.getCompleteCommand and GpuFilterUtils.createFilter read it. */
    static final String[] FILTER_COMMANDS = {"sepiaTone 0.3", "lookup @filename/lookup.png", "kuwahara 3"};
    public static final String FILTER_EXPIRED = "old_film";
    public static final String[] STICKER_PACKS = {"love", "party", "star"};
    public static final String STICKER_PACK_OTHER_COUNTRY = "lantern";
    public static final String[] BACKGROUND_PACKS = {"pastel", "velvet"};
    public static final String BACKGROUND_PACK_OTHER_COUNTRY = "maple";
    public static final String[] TEMPLATES = {"two_up", "gold_frame"};
    public static final String TEMPLATE_OTHER_COUNTRY = "sakura";
    /** Language and key of a remote string served by values/<lang>/strings.json. */
    public static final String STRINGS_KEY = "pack_love";
    /** The language of the strings block inside template.json. */
    public static final String TEMPLATE_STRINGS_LANGUAGE = "de";

    private final File keyStore;
    private HttpsServer server;
    private ExecutorService threads;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> failures = Collections.synchronizedMap(new HashMap<String, Integer>());
    private volatile int version = 2;

    public MaterialServer(File keyStore) {
        this.keyStore = keyStore;
    }

    /** Binds 127.0.0.1:port; throws if the port can't be had (443 needs root or a lowered port floor). */
    public void start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        threads = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "material-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            threads.shutdownNow();
        }
    }

    /** Host and path of every request so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Answers every request whose path ends with pathEnd with this status code (e.g. 500). */
    public void fail(String pathEnd, int code) {
        failures.put(pathEnd, code);
    }

    /** The number config.json gives every *_version (and version); 2 at start. */
    public void setVersion(int version) {
        this.version = version;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestHeaders().getFirst("Host") + path);
        byte[] body;
        String type = "application/octet-stream";
        int code = 200;
        try {
            for (Map.Entry<String, Integer> failure : failures.entrySet()) {
                if (path.endsWith(failure.getKey())) {
                    code = failure.getValue();
                }
            }
            body = code == 200 ? content(path) : null;
            if (body == null) {
                code = code == 200 ? 404 : code;
                body = ("error " + code).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (path.endsWith(".json")) {
                type = "application/json";
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] content(String path) throws Exception {
        if (path.equals("/config.json")) {
            return utf8(configJson());
        } else if (path.equals("/filter.json")) {
            return encrypt(filterJson());
        } else if (path.equals("/sticker.json")) {
            return encrypt(stickerJson());
        } else if (path.equals("/background.json")) {
            return encrypt(backgroundJson());
        } else if (path.equals("/template.json")) {
            return encrypt(templateJson());
        } else if (path.startsWith("/values/") && path.endsWith("/strings.json")) {
            return utf8(stringsJson(path.substring(8, path.length() - 13)));
        } else if (path.startsWith("/filter/pack/") && path.endsWith(".zip")) {
            return filterPack(name(path));
        } else if (path.startsWith("/sticker/pack/") && path.endsWith(".zip")) {
            return stickerPack(name(path));
        } else if (path.startsWith("/background/pack/") && path.endsWith(".zip")) {
            return backgroundPack(name(path));
        } else if (path.startsWith("/template/pack/") && path.endsWith(".zip")) {
            return templatePack(name(path));
        } else if (path.endsWith(".webp") || path.endsWith(".png") || path.endsWith(".jpg")) {
            return png(4, 4, path.hashCode() | 0xFF000000);
        }
        return null;
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.'));
    }

    // ---- the lists, in the formats the app's parsers read ----

    String configJson() {
        int v = version;
        return "{\"version\":" + v + ",\"bg_version\":" + v + ",\"filter_version\":" + v
                + ",\"sticker_version\":" + v + ",\"strings_version\":" + v + ",\"template_version\":" + v
                + ",\"refresh\":\"0\",\"new_expire\":\"72\",\"poll_period\":\"2\",\"condition\":\"appCode >= 0\"}";
    }

    String filterJson() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < FILTERS.length; i++) {
            list.append(filter(FILTERS[i], FILTER_COMMANDS[i], "", i == FILTERS.length - 1)).append(',');
        }
        // Expired: ConfigFileUtils.isTimeInvalidate drops it.
        list.append(filter(FILTER_EXPIRED, "grayscale", "2020-01-01", false));
        return "{\"filter_list\":[" + list + "],\"country\":{\"default\":[]}}";
    }

    private static String filter(String name, String command, String invalidate, boolean premium) {
        return "{\"filter_unique_name\":\"" + name + "\",\"filter_label\":\"@string/filter_" + name + "\","
                + "\"filter_url\":\"https://remote-config.example/filter/pack/" + name + ".zip\","
                + "\"filter_command\":\"" + command + "\","
                + "\"filter_cover_url\":\"https://remote-config.example/filter/cover/" + name + ".webp\","
                + "\"filter_premium\":" + premium + ",\"filter_create_time\":\"2024-05-01\",\"filter_update_time\":\"2024-05-01\","
                + "\"filter_invalidate\":\"" + invalidate + "\",\"filter_category\":\"basic\""
                + (command.startsWith("lookup") ? ",\"extra\":{\"filter_app_condition\":\"appCode >= 0\"}" : "") + "}";
    }

    String stickerJson() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < STICKER_PACKS.length; i++) {
            list.append(pack("sticker", "https://stickers.example", STICKER_PACKS[i], "", "2024-06-0" + (i + 1),
                    i == STICKER_PACKS.length - 1)).append(',');
        }
        // Shown only in Japan: the country filter drops it (Robolectric's device is in the US).
        list.append(pack("sticker", "https://stickers.example", STICKER_PACK_OTHER_COUNTRY, "\"jp\"", "2024-06-09", false));
        return "{\"pack_list\":[" + list + "]}";
    }

    String backgroundJson() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < BACKGROUND_PACKS.length; i++) {
            // Older packs come later in the editor's list, so the premium one follows the free one.
            list.append(pack("background", "https://media-store.example", BACKGROUND_PACKS[i], "", "2024-06-0" + (BACKGROUND_PACKS.length - i),
                    i == BACKGROUND_PACKS.length - 1)).append(',');
        }
        list.append(pack("background", "https://media-store.example", BACKGROUND_PACK_OTHER_COUNTRY, "\"ca\"", "2024-06-02", false));
        return "{\"pack_list\":[" + list + "]}";
    }

    /** kind "sticker" or "background": the two pack lists share their keys but the item keys. */
    private static String pack(String kind, String host, String name, String selectCountry, String created, boolean premium) {
        String items = "pack_" + kind + "s";
        return "{\"pack_unique_name\":\"" + name + "\",\"pack_label\":\"@string/pack_" + name + "\","
                + "\"pack_url\":\"" + host + "/" + kind + "/pack/" + name + ".zip\","
                + "\"pack_cover_url\":\"" + host + "/" + kind + "/cover/" + name + ".webp\","
                + "\"pack_banner_url\":\"" + host + "/" + kind + "/banner/" + name + ".webp\","
                + "\"pack_desc\":\"" + name + "\",\"pack_select_country\":[" + selectCountry + "],"
                + "\"pack_premium\":" + premium + ",\"pack_create_time\":\"" + created + "\",\"pack_update_time\":\"" + created + "\","
                + "\"pack_invalidate\":\"\",\"pack_downloaded\":false,"
                + "\"" + items + "\":[\"1\",\"2\"],\"" + items + "_premium\":[\"2\"],"
                + "\"" + items + "_extra\":{\"app_condition\":\"appCode >= 0\""
                + ("background".equals(kind) ? ",\"tile_mode\":\"repeat\"" : "") + "}}";
    }

    String templateJson() {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < TEMPLATES.length; i++) {
            list.append(template(TEMPLATES[i], "", i == TEMPLATES.length - 1)).append(',');
        }
        list.append(template(TEMPLATE_OTHER_COUNTRY, "\"jp\"", false));
        // A "strings" block replaces the stored table of its language whole, so it uses one that
        // strings.json (the app's language) doesn't.
        return "{\"template_list\":[" + list + "],\"strings\":{\"" + TEMPLATE_STRINGS_LANGUAGE
                + "\":{\"template_two_up\":\"Zwei Fotos\"}}}";
    }

    private static String template(String id, String selectCountry, boolean premium) {
        return "{\"identify\":\"" + id + "\",\"name\":\"@string/template_" + id + "\",\"type\":\"collage\","
                + "\"coverUrl\":\"https://config-storage.example/template/cover/" + id + ".webp\","
                + "\"bannerUrl\":\"https://config-storage.example/template/banner/" + id + ".webp\","
                + "\"resPackUrl\":\"https://config-storage.example/template/pack/" + id + ".zip\",\"resPackSize\":\"2 KB\","
                + "\"size\":\"1000x1000\",\"premium\":" + premium + ",\"createTime\":\"2024-06-01\",\"updateTime\":\"2024-06-01\","
                + "\"invalidateTime\":\"\",\"selectCountry\":[" + selectCountry + "],\"keywords\":[\"two\"],"
                + "\"templateResEntry\":{\"space\":10,\"corner\":0,"
                + "\"background\":{\"fileName\":\"background.png\",\"mode\":\"image\",\"blur\":0},"
                // The app copies all three layers (TemplateResEntry's copy constructor), so each is sent.
                + "\"background2\":{},\"foreground\":{},"
                // Locations are "width,height,x,y" in the template's size, as mask areas are.
                + "\"elements\":[{\"type\":\"sticker\",\"stickerName\":\"sticker.png\",\"location\":\"200,200,100,100\"},"
                + "{\"type\":\"text\",\"content\":\"Hello\",\"location\":\"400,100,300,850\",\"textSize\":40,\"textColor\":\"#FFFFFF\"}],"
                + "\"masks\":[{\"area\":\"500,1000,0,0\",\"path\":\"mask_left.json\",\"pathArea\":\"0,0,500,1000\"},"
                + "{\"area\":\"500,1000,500,0\",\"path\":\"mask_right.json\",\"pathArea\":\"0,0,500,1000\"}]}}";
    }

    String stringsJson(String language) {
        return "{\"strings\":{\"" + language + "\":{\"" + STRINGS_KEY + "\":\"Love\",\"pack_pastel\":\"Pastel\",\"pack_velvet\":\"Velvet\"}}}";
    }

    // ---- packs ----

    byte[] filterPack(String name) throws Exception {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        byte[] lookup = png(8, 8, 0xFFC08040);
        files.put("lookup.png", lookup);
        String cmd = FILTER_COMMANDS[java.util.Arrays.asList(FILTERS).indexOf(name)];
        files.put("header.json", utf8("{\"cmd\":\"" + cmd + "\",\"relateFiles\":[{\"fileName\":\"lookup.png\",\"length\":"
                + lookup.length + "}]}"));
        return zip(files);
    }

    byte[] stickerPack(String name) throws Exception {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        files.put("decoration_" + name + "_1.webp", png(16, 16, 0xFFE04060));
        files.put("decoration_" + name + "_2.webp", png(16, 16, 0xFF40A0E0));
        return zip(files);
    }

    byte[] backgroundPack(String name) throws Exception {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        files.put("background_" + name + "_1.webp", png(16, 16, 0xFFF0D0E0));
        files.put("background_" + name + "_2.webp", png(16, 16, 0xFFD0E0F0));
        return zip(files);
    }

    byte[] templatePack(String id) throws Exception {
        Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        files.put("background.png", png(16, 16, 0xFF303040));
        files.put("sticker.png", png(16, 16, 0xFFE0C020));
        // Mask paths are SVG path data, encrypted like the lists (TemplateMask reads *.json so).
        files.put("mask_left.json", encrypt("M0,0 L500,0 L500,1000 L0,1000 Z"));
        files.put("mask_right.json", encrypt("M0,0 L500,0 L500,1000 L0,1000 Z"));
        return zip(files);
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- encoding ----

    /** AES/CBC/PKCS5Padding, key = MD5 of the package name, IV "0102030405060708": what AesCrypto.decrypt reads. */
    public static byte[] encrypt(String text) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(PACKAGE.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec("0102030405060708".getBytes(StandardCharsets.US_ASCII)));
        return cipher.doFinal(utf8(text));
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A width x height PNG of one ARGB colour. */
    public static byte[] png(int width, int height, int argb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 4)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (argb >> 16);
                raw[i++] = (byte) (argb >> 8);
                raw[i++] = (byte) argb;
                raw[i++] = (byte) (argb >>> 24);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 6; // RGBA
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    // ---- run-time set-up: certificate and hosts file ----

    /**
     * Makes (with the JDK's keytool) a PKCS12 store holding a self-signed key for all HOSTS; the
     * same file serves as the server's key store and the client's trust store.
     */
    public static File createKeyStore(File dir) throws Exception {
        File store = new File(dir, "materials-server.p12");
        if (store.exists()) {
            return store;
        }
        dir.mkdirs();
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        for (String host : HOSTS) {
            san.append(",dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "materials", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=materials.example", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", store.getAbsolutePath(), "-storepass", STORE_PASSWORD,
                "-keypass", STORE_PASSWORD).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0 || !store.exists()) {
            throw new IOException("keytool failed: " + output);
        }
        return store;
    }

    /** A TLS context that trusts the store made by createKeyStore. */
    public static SSLContext trustingContext(File store) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** Writes a hosts-format file mapping localhost and every host in HOSTS to 127.0.0.1. */
    public static void writeHostsFile(File file) throws IOException {
        StringBuilder text = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOSTS) {
            text.append("127.0.0.1 ").append(host).append('\n');
        }
        Files.write(file.toPath(), utf8(text.toString()));
    }
}
