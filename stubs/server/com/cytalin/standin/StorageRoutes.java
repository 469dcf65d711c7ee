// Stand-in routes of the storage service: the multipart upload (UpLoadFileCommonTask; form field
// "file") keeps the bytes in memory as a row of "files" {fileId, fileName, fileSize, contentType,
// base64, userId, uploadTime} and answers {fileId, fileName, fileSize}; every file can then be fetched
// under the download paths of the config classes, /storage/unauth/download/<fileId> and
// /storage/unauth/downloadImageZipStream/<fileId> (prefix routes).
package com.cytalin.standin;

import com.cytalin.unificationapilibrary.attendance.config.AttendanceHttpConfig;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StorageRoutes {

    static final String DOWNLOAD = "/storage/unauth/download/";
    static final String DOWNLOAD_IMAGE = "/storage/unauth/downloadImageZipStream/";

    public static void register(final StandInServer s) {
        AttendanceHttpConfig.initAttendanceHttp();

        // 上传(multipart/form-data，文件字段 file)
        s.route(AttendanceHttpConfig.ATTENDANCE_UPLOAD_FILE, new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject user = c.requireUser();
                Part part = filePart(c);
                if (part == null || part.bytes.length == 0) {
                    throw new StandInServer.Fail(1001, "请选择要上传的文件");
                }
                String fileName = part.fileName.isEmpty() ? "file" : part.fileName;
                String type = part.contentType;
                if (type.isEmpty() || "application/octet-stream".equals(type)) {
                    String guessed = URLConnection.guessContentTypeFromName(fileName);
                    type = guessed == null ? "application/octet-stream" : guessed;
                }
                JsonObject file = new JsonObject();
                file.addProperty("fileId", "F" + s.newId());
                file.addProperty("fileName", fileName);
                file.addProperty("fileSize", String.valueOf(part.bytes.length));
                file.addProperty("contentType", type);
                file.addProperty("base64", Base64.getEncoder().encodeToString(part.bytes));
                file.addProperty("userId", StandInServer.str(user, "userId"));
                file.addProperty("uploadTime", CompassRoutes.now());
                s.table("files").add(file);
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("fileId", StandInServer.str(file, "fileId"));
                data.put("fileName", fileName);
                data.put("fileSize", StandInServer.str(file, "fileSize"));
                return data;
            }
        });
        // 下载：路径最后一段是 fileId
        StandInServer.Handler handler = new StandInServer.Handler() {
            public Object handle(StandInServer.Call c) {
                JsonObject file = s.find("files", "fileId", c.path.substring(c.path.lastIndexOf('/') + 1));
                if (file == null) {
                    throw new StandInServer.Fail(404, "文件不存在");
                }
                String type = StandInServer.str(file, "contentType");
                return new StandInServer.Raw(bytes(file), type.isEmpty() ? "application/octet-stream" : type);
            }
        };
        s.route(DOWNLOAD, handler);
        s.route(DOWNLOAD_IMAGE, handler);
    }

    static byte[] bytes(JsonObject file) {
        String base64 = StandInServer.str(file, "base64");
        return base64.isEmpty() ? new byte[0] : Base64.getDecoder().decode(base64);
    }

    /** One part of a multipart body. */
    static class Part {
        String name = "";
        String fileName = "";
        String contentType = "";
        byte[] bytes = new byte[0];
    }

    /** The uploaded file: the part named "file", else the first part with a file name. */
    private static Part filePart(StandInServer.Call c) {
        String type = c.headers.get("content-type");
        if (type == null || !type.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        Part chosen = null;
        for (Part part : parts(c.raw, boundary)) {
            if ("file".equals(part.name)) {
                return part;
            }
            if (chosen == null && !part.fileName.isEmpty()) {
                chosen = part;
            }
        }
        return chosen;
    }

    private static List<Part> parts(byte[] raw, String boundary) {
        List<Part> parts = new ArrayList<Part>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            // "--" after the delimiter ends the body
            if (from + 1 < raw.length && raw[from] == '-' && raw[from + 1] == '-') {
                break;
            }
            from = skipLineBreak(raw, from);
            int next = indexOf(raw, delimiter, from);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd < 0 || headerEnd > next) {
                start = next;
                continue;
            }
            Part part = new Part();
            String headers = new String(raw, from, headerEnd - from, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int bodyStart = headerEnd + 4;
            int bodyEnd = next;
            // the line break before the next delimiter belongs to the delimiter
            if (bodyEnd - 2 >= bodyStart && raw[bodyEnd - 2] == '\r' && raw[bodyEnd - 1] == '\n') {
                bodyEnd -= 2;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(raw, bodyStart, Math.max(0, bodyEnd - bodyStart));
            part.bytes = out.toByteArray();
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith(key + "=")) {
                return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return "";
    }

    private static int skipLineBreak(byte[] raw, int at) {
        if (at + 1 < raw.length && raw[at] == '\r' && raw[at + 1] == '\n') {
            return at + 2;
        }
        return at < raw.length && raw[at] == '\n' ? at + 1 : at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
