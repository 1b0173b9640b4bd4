// Stand-in for the okhttputils library (com.zhy.http.okhttp): POST builder; params are form fields,
// and with a file added the body is multipart (fields + file parts).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String fileName, File file) {
        files.add(new FileInput(name, fileName, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                // Every file part is sent as application/octet-stream; the library guesses the
                // type from the file name and falls back to that only when none is known.
                multipart.addFormDataPart(input.name, input.fileName,
                        RequestBody.create(MediaType.parse("application/octet-stream"), input.file));
            }
            body = multipart.build();
        }
        return call(request.url(httpUrl()).post(body));
    }

    private static class FileInput {
        final String name;
        final String fileName;
        final File file;

        FileInput(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
