/*
 * A stand-in for the game's server and its game centre, for running and testing the client here.
 * Run from the project root: java stubs/GameServer.java [port]   (default 5010; listens on this
 * machine only). Frames are int id, int payload length, payload (big-endian, strings as UTF).
 *
 * Files from stubs/files/: 100 (profile, name) answers (name, int result, bytes), result 1 and the
 * file or result 0 when there is none; 98 (profile, name, segment size) answers the file in 98
 * frames (name, kind, offset, length, bytes), kind 1 on the last; 133 (int) and 162 (int, int,
 * int) are logged, and 133 is answered by the push 97 of the files in stubs/files/push/ (short
 * count, then int id, name, int version 1, bytes each; a file "<id>_<name>" gives that id and name).
 *
 * Game centre: each request starts with int requestId, each reply with int requestId, boolean
 * success, String message. 200 log-in (account or phone, password) -> name, against accounts.txt
 * and the registrations of this run; 201 register (account, password; an empty account, a password
 * of fewer than 6 characters or a taken account is refused); 202 find password
 * (account); 203 charge types (chargetypes.txt); 204 pay way (card id; payways.txt); 205 card and
 * 206 U-point payment: always unpaid; 207 U-point balance (points.txt); 208 auth key (renew,
 * account); 209 auth token (auth key); 210 config (server version, app id, app version, channel,
 * regular socket, port).
 */
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    static final Path FILES = Paths.get("stubs", "files");
    static final Map<String, String[]> accounts = new LinkedHashMap<>();
    static int port;
    static int renewals;

    public static void main(String[] args) throws Exception {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 5010;
        for (String[] f : lines("accounts.txt", " +")) {
            accounts.put(f[0], f);
        }
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stand-in server on port " + port);
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    static List<String[]> lines(String file, String separator) throws IOException {
        List<String[]> result = new ArrayList<>();
        for (String line : Files.readAllLines(FILES.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                result.add(line.trim().split(separator, -1));
            }
        }
        return result;
    }

    static void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                int id = in.readInt();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                handle(id, new DataInputStream(new ByteArrayInputStream(payload)), out);
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("connection closed: " + e);
        }
    }

    /** One reply frame: its payload is written by body. */
    static void send(DataOutputStream out, int id, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        out.writeInt(id);
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    interface Body {
        void write(DataOutputStream p) throws IOException;
    }

    static byte[] file(String name) throws IOException {
        Path path = FILES.resolve(name).normalize();
        return path.startsWith(FILES) && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
    }

    static void handle(int id, DataInputStream in, DataOutputStream out) throws IOException {
        if (id == 100) {
            in.readUTF();
            String name = in.readUTF();
            byte[] data = file(name);
            System.out.println("100 " + name + " -> " + (data == null ? 0 : 1));
            send(out, 100, p -> {
                p.writeUTF(name);
                p.writeInt(data == null ? 0 : 1);
                if (data != null) {
                    p.writeInt(data.length);
                    p.write(data);
                }
            });
        } else if (id == 98) {
            in.readUTF();
            String name = in.readUTF();
            int size = in.readInt();
            byte[] data = file(name);
            System.out.println("98 " + name + " in segments of " + size + (data == null ? ": none" : ""));
            for (int offset = 0; data != null && offset < data.length; offset += Math.max(size, 1)) {
                int at = offset, length = Math.min(Math.max(size, 1), data.length - offset);
                send(out, 98, p -> {
                    p.writeUTF(name);
                    p.writeInt(at + length == data.length ? 1 : 0);
                    p.writeInt(at);
                    p.writeInt(length);
                    p.writeInt(length);
                    p.write(data, at, length);
                });
            }
        } else if (id == 133) {
            System.out.println("133 clear " + in.readInt());
            File[] pushed = FILES.resolve("push").toFile().listFiles();
            send(out, 97, p -> {
                p.writeShort(pushed.length);
                for (File f : pushed) {
                    String[] idName = (f.getName() + "_").split("_", 2);
                    p.writeInt(Integer.parseInt(idName[0]));
                    p.writeUTF(idName[1].isEmpty() ? "" : idName[1].substring(0, idName[1].length() - 1));
                    p.writeInt(1);
                    byte[] data = Files.readAllBytes(f.toPath());
                    p.writeInt(data.length);
                    p.write(data);
                }
            });
        } else if (id == 162) {
            System.out.println("162 settings " + in.readInt() + " " + in.readInt() + " " + in.readInt());
        } else {
            int requestId = in.readInt();
            System.out.println(id + " request " + requestId);
            gameCentre(id, requestId, in, out);
        }
    }

    /** Answers a game-centre request with success, message and the data that body writes. */
    static void reply(DataOutputStream out, int id, int requestId, boolean success, String message, Body body)
            throws IOException {
        send(out, id, p -> {
            p.writeInt(requestId);
            p.writeBoolean(success);
            p.writeUTF(message);
            if (success && body != null) {
                body.write(p);
            }
        });
    }

    static String[] account(String nameOrPhone) {
        synchronized (accounts) {
            for (String[] a : accounts.values()) {
                if (a[0].equals(nameOrPhone) || a.length > 2 && a[2].equals(nameOrPhone)) {
                    return a;
                }
            }
        }
        return null;
    }

    static void gameCentre(int id, int requestId, DataInputStream in, DataOutputStream out) throws IOException {
        switch (id) {
            case 200: {
                String[] a = account(in.readUTF());
                boolean ok = a != null && a[1].equals(in.readUTF());
                reply(out, id, requestId, ok, ok ? "登录成功" : "帐号或密码错误", p -> p.writeUTF(a[0]));
                break;
            }
            case 201: {
                String name = in.readUTF(), password = in.readUTF();
                String refused = name.isEmpty() ? "帐号不能为空" : password.length() < 6 ? "密码至少6位"
                        : account(name) != null ? "该帐号已被注册" : null;
                boolean ok = refused == null;
                if (ok) {
                    synchronized (accounts) {
                        accounts.put(name, new String[] {name, password});
                    }
                }
                reply(out, id, requestId, ok, ok ? "注册成功，请登录" : refused, null);
                break;
            }
            case 202: {
                String[] a = account(in.readUTF());
                boolean ok = a != null && a.length > 2;
                reply(out, id, requestId, ok, a == null ? "帐号不存在" : ok
                        ? "密码已发送到手机" + a[2].substring(0, 3) + "****" + a[2].substring(a[2].length() - 4)
                        : "该帐号未绑定手机，无法找回密码", null);
                break;
            }
            case 203: {
                List<String[]> rows = lines("chargetypes.txt", "\\|");
                reply(out, id, requestId, true, "", p -> {
                    p.writeShort((int) rows.stream().filter(r -> r[0].equals("type")).count());
                    for (int i = 0; i < rows.size(); i++) {
                        String[] t = rows.get(i);
                        if (!t[0].equals("type")) {
                            continue;
                        }
                        int cards = 0;
                        while (i + cards + 1 < rows.size() && rows.get(i + cards + 1)[0].equals("card")) {
                            cards++;
                        }
                        p.writeInt(Integer.parseInt(t[1]));
                        p.writeUTF(t[2]);
                        p.writeShort(cards);
                        for (int c = 1; c <= cards; c++) {
                            String[] card = rows.get(i + c);
                            p.writeInt(Integer.parseInt(card[1]));
                            p.writeUTF(card[2]);
                            p.writeUTF(card[3]);
                            p.writeUTF(card[4]);
                        }
                    }
                });
                break;
            }
            case 204: {
                String cardId = String.valueOf(in.readInt());
                String[] w = lines("payways.txt", "\\|").stream().filter(r -> r[0].equals(cardId)).findFirst().orElse(null);
                reply(out, id, requestId, w != null, w != null ? "" : "没有这种充值卡", p -> {
                    p.writeUTF(w[1]);
                    p.writeUTF(w[2]);
                    part(p, "", w[3], Integer.parseInt(w[4]), w[5], "");
                    part(p, w[6], "", 0, "", w[7]);
                    part(p, w[8], "", 0, "", w[9]);
                });
                break;
            }
            case 205:
            case 206:
                reply(out, id, requestId, false, "支付未完成：本服务不收款", null);
                break;
            case 207: {
                int balance = Integer.parseInt(lines("points.txt", " ").get(0)[0]);
                reply(out, id, requestId, true, "", p -> p.writeInt(balance));
                break;
            }
            case 208: {
                boolean renew = in.readBoolean();
                String account = in.readUTF();
                String key = Integer.toHexString(("key:" + account + (renew ? ":" + ++renewals : "")).hashCode());
                reply(out, id, requestId, true, "", p -> p.writeUTF(key));
                break;
            }
            case 209: {
                String key = in.readUTF();
                reply(out, id, requestId, !key.isEmpty(), key.isEmpty() ? "没有认证密钥" : "",
                        p -> p.writeUTF("T" + Integer.toHexString(("token:" + key).hashCode())));
                break;
            }
            case 210: {
                String config = "server=" + in.readInt() + ";app=" + in.readInt() + ";version=" + in.readInt()
                        + ";channel=" + in.readUTF() + ";socket=" + (in.readBoolean() ? "regular" : "http");
                int asked = in.readInt();
                String text = config + ";port=" + (asked == 0 ? port : asked);
                reply(out, id, requestId, true, "", p -> p.writeUTF(text));
                break;
            }
            default:
                reply(out, id, requestId, false, "未知请求 " + id, null);
        }
    }

    /** A pay-way part: label, unit, default amount, the amounts, the valid lengths (lists "a,b"). */
    static void part(DataOutputStream p, String label, String unit, int defaultAmount, String amounts, String lengths)
            throws IOException {
        p.writeUTF(label);
        p.writeUTF(unit);
        p.writeInt(defaultAmount);
        for (String list : new String[] {amounts, lengths}) {
            String[] items = list.isEmpty() ? new String[0] : list.split(",");
            p.writeShort(items.length);
            for (String item : items) {
                p.writeInt(Integer.parseInt(item));
            }
        }
    }
}
