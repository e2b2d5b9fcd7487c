/*
 * Adapts about twenty callback interfaces onto one class: each constructor stores a single target
 * object with a kind code, and each callback casts that target back to the type it expects.
 * Methods that several kinds share (apply, onFailure, invoke) switch on the kind, while single-use
 * callbacks cast directly, so a callback must only reach an instance built by the matching
 * constructor or the cast throws ClassCastException. The heavier paths send a gzipped JSON POST
 * and read back a wait time, clear dropped-event rows in a database, parse a binary tensor file
 * into weights and then load rule files, filter campaigns by time window, and route a decoded
 * barcode to a caller app, a dialog, a screen or a silent save.
 */
package androidx.constraintlayout.core.state;

import a5.k_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.appUpdate.UpdateAvailableFrag;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.isseiaoki.simplecropview.CropImageView;
import com.my.target.a4_2;
import com.my.target.a6_2;
import com.my.target.b4_2;
import com.my.target.d2_2;
import com.my.target.d6_2;
import com.my.target.l_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.o_2;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.MyCropImageView;
import com.pelteno.qr.scanner.scanner_feature.tabs.scan.file.ScanBarcodeFromFileActivity;
import com.pelteno.qr.scanner.usecase.VastControllerRef;

import e5.g1_2;
import e5.n0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m9.p0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import t6.q_2;

import u5.r_2;

import app.applovin.AppLovinAdHolder;
import app.barcode2.BarcodeEntity;
import ui.dialogs.BarcodeOptionsDialogFragment;
import app.scanner.ui.QrScannerFragment;
import settings.SettingsExtensions;

public final class ActionAdapter implements Interpolator, AppLovinSdk.SdkInitializationListener, e7.b_2, p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, m_2.b_2.a_2, f2.f_2.a_2, OnFailureListener, com.firebase.ui.auth.util.ui.c_2.a_2, Continuation, k_2.b_2, q_2.a_2, r_2.g_2, r9.a_2.a_3, kk.g_2, OnCompleteListener,
        a4_2.b_2, com.my.target.d_2.a_2, d2_2.a_2, l_2.b_2, Toolbar.OnMenuItemClickListener {

    /**
     * Fixed by the constructor that was used and read by apply, onFailure and invoke to choose a
     * branch, e.g. 12 selects the HTTP request path in apply and 13 the database path.
     */
    public final int kind;
    /**
     * The single object every callback acts on; its runtime type is tied to kind, and no method
     * checks it before casting.
     */
    public final Object target;

    /**
     * Kind 13 is the only kind that reaches the default branch of apply, which casts the target to
     * k_2 and the argument to SQLiteDatabase.
     */
    public ActionAdapter(k_2 paramStore) {
        this.kind = 13;
        this.target = paramStore;
    }

    public ActionAdapter(AppLovinAdHolder param1AppLovinAdHolder) {
        this.kind = 1;
        this.target = param1AppLovinAdHolder;
    }

    public ActionAdapter(UpdateAvailableFrag param1UpdateAvailableFrag) {
        this.kind = 2;
        this.target = param1UpdateAvailableFrag;
    }

    public ActionAdapter(com.applovin.exoplayer2.a.b_2.a_2 param1a_2) {
        this.kind = 3;
        this.target = param1a_2;
    }

    public ActionAdapter(com.applovin.exoplayer2.i.c_2 param1c_2) {
        this.kind = 4;
        this.target = param1c_2;
    }

    public ActionAdapter(m_2 param1m_2) {
        this.kind = 5;
        this.target = param1m_2;
    }

    public ActionAdapter(AuthCredential param1AuthCredential) {
        this.kind = 9;
        this.target = param1AuthCredential;
    }

    public ActionAdapter(a4_2 parama4_2) {
        this.kind = 19;
        this.target = parama4_2;
    }

    public ActionAdapter(b4_2 paramb4_2) {
        this.kind = 20;
        this.target = paramb4_2;
    }

    public ActionAdapter(d6_2 paramd6_2) {
        this.kind = 21;
        this.target = paramd6_2;
    }

    public ActionAdapter(NativeAd paramNativeAd) {
        this.kind = 22;
        this.target = paramNativeAd;
    }

    public ActionAdapter(ScanBarcodeFromFileActivity paramScanBarcodeFromFileActivity) {
        this.kind = 24;
        this.target = paramScanBarcodeFromFileActivity;
    }

    public ActionAdapter(d3.a_2 param1a_2) {
        this.kind = 7;
        this.target = param1a_2;
    }

    public ActionAdapter(n0_2 paramFormat) {
        this.kind = 15;
        this.target = paramFormat;
    }

    public ActionAdapter(h3.c_2 paramc_2) {
        this.kind = 8;
        this.target = paramc_2;
    }

    public ActionAdapter(i8.c_2 paramc_2) {
        this.kind = 16;
        this.target = paramc_2;
    }

    public ActionAdapter(p0_2 paramp0_2) {
        this.kind = 17;
        this.target = paramp0_2;
    }

    public ActionAdapter(QrScannerFragment paramQrScannerFragment) {
        this.kind = 23;
        this.target = paramQrScannerFragment;
    }

    public ActionAdapter(ScheduledFuture paramScheduledFuture) {
        this.kind = 18;
        this.target = paramScheduledFuture;
    }

    public ActionAdapter(m3.e_2 parame_2) {
        this.kind = 10;
        this.target = parame_2;
    }

    public ActionAdapter(o3.a_2 parama_2) {
        this.kind = 11;
        this.target = parama_2;
    }

    public ActionAdapter(s4.b_2 paramb_2) {
        this.kind = 12;
        this.target = paramb_2;
    }

    public ActionAdapter(u6.i_2 parami_2) {
        this.kind = 14;
        this.target = parami_2;
    }

    /**
     * The string is the easing name that getInterpolation looks up again on every call.
     */
    public ActionAdapter(String paramString) {
        this.kind = 0;
        this.target = paramString;
    }

    /**
     * The list holds the g2.h_2 entries that a(File) walks after the model loads; it is used only
     * if the model is built.
     */
    public ActionAdapter(List paramList) {
        this.kind = 6;
        this.target = paramList;
    }

    /**
     * Passes the flag through to the static d6_2.b along with the stored target.
     */
    @Override
    public void a(boolean paramBoolean) {
        d6_2.b((d6_2) this.target, paramBoolean);
    }

    @Override
    public void a(Context paramContext) {
        b4_2.a((b4_2) this.target, paramContext);
    }

    /**
     * Kind 12 takes a request object and returns a response holder of status code, redirect URL
     * and wait time; every other kind is handled as the database path, which returns null.
     */
    @Override
    public Object apply(Object paramObject) {
        try {
            switch (this.kind) {
                case 12: {
                    s4.b_2 backend = (s4.b_2) this.target;
                    s4.b_2.a_2 request = (s4.b_2.a_2) paramObject;
                    x4.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend field g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; a 301, 302 or 307 is instead reported to
                    // the caller together with its Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The header matches the body, which is written through a GZIPOutputStream
                    // below.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is added only when the request carries one; a null key
                    // sends no header.
                    if (apiKey != null)
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    // Only failures while opening and writing the gzipped body map to 500/400.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream outputStream1 = new GZIPOutputStream(outputStream)) {
                        // The encoder writes the body as JSON into the gzip stream, and
                        // try-with-resources closes that stream before the response is read, so
                        // the gzip trailer is complete when the request is sent.
                        t8.a_2 encoder = backend.a;
                        t4.g_2 body = request.b;
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream1));
                        ((v8.d_2) encoder).a(body, bufferedWriter);
                    } catch (ConnectException | UnknownHostException e) {
                        x4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new s4.b_2.b_3(500, null, 0L);
                    } catch (t8.c_2 | IOException e) {
                        x4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new s4.b_2.b_3(400, null, 0L);
                    }
                    // getResponseCode sends the request if needed and blocks for the status, so
                    // I/O failures from here on are not caught by the handlers above and reach the
                    // outer catch in apply.
                    int k = connection.getResponseCode();
                    x4.a_2.e("CctTransportBackend", "Status Code: %d", k);
                    x4.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    x4.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Branch example: a 307 skips the 200 path and returns status 307 with the
                    // Location URL and a wait of 0; a 503 returns 503 with no URL and a wait of 0.
                    if (k != 302 && k != 301 && k != 307) {
                        if (k != 200)
                            return new s4.b_2.b_3(k, null, 0L);
                        // The response is unzipped only when its Content-Encoding header is
                        // exactly gzip; otherwise the raw stream is parsed.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            // The parsed response supplies a wait time in milliseconds, returned
                            // with the status 200 so the caller can delay its next request.
                            long nextRequestWaitMillis = ((t4.f_2) com.google.android.datatransport.cct.internal.i_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a_5;
                            return new s4.b_2.b_3(k, null, nextRequestWaitMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    // A redirect with no Location header passes null to the URL constructor, which
                    // throws, and that exception leaves apply through the outer catch.
                    return new s4.b_2.b_3(k, new URL(location), 0L);
                }
                default: {
                    // The two statements run in order on the given database: first all
                    // dropped-event rows are removed, then the upload timestamp is set from the
                    // value the store's d.a() returns.
                    k_2 store = (k_2) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) paramObject;
                    r4.b_2 schema = k_2.h;
                    sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The timestamp is joined into the SQL text rather than bound as a parameter.
                    sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.a()).execute();
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original checked or unchecked throwable unwrapped, so
            // callers of apply see the real exception type.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void a(o_2 paramo_2, String paramString) {
        // The o_2 argument is cast to a6_2 before being passed on; any other subtype throws
        // ClassCastException.
        NativeAd.a((NativeAd) this.target, (a6_2) paramo_2, paramString);
    }

    @Override
    public float getInterpolation(float paramFloat) {
        // The easing curve is looked up from the stored name on every frame rather than cached,
        // and its double result is narrowed to float.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator((String) this.target).get(paramFloat);
    }

    @Override
    public Object then(Task task) {
        AuthCredential authCredential = (AuthCredential) this.target;
        // On success the task is replaced by the task from h0().j1 called with the stored
        // credential; on failure the original task is returned, so its exception reaches the next
        // continuation.
        if (task.isSuccessful())
            task = ((AuthResult) task.getResult()).h0().j1(authCredential);
        return task;
    }

    @Override
    public void onDefaultDisplayChanged(Display paramDisplay) {
        // Forwards the display change to the static m_2.a along with the stored target.
        m_2.a((m_2) this.target, paramDisplay);
    }

    @Override
    public void a(File paramFile) {
        // Loads a weights file into a model and then feeds every rule entry in the target list to
        // it; any parse problem leaves the model null and skips the list entirely.
        List list = (List) this.target;
        g2.b_2 companion = g2.b_2.m;
        HashMap<String, g2.a_2> weights = null;
        // Parsing runs only when p2.a_2.b does not flag g2.g_2; throwables are passed to p2.a_2.a
        // with that class, and ordinary exceptions are silently swallowed, leaving weights null.
        if (!p2.a_2.b(g2.g_2.class)) {
            try {
                try {
                    int available;
                    byte[] arrayOfByte;
                    // available() is used as the whole file length, so the byte array is sized
                    // from it before being filled by readFully.
                    try (InputStream fileInputStream = new FileInputStream(paramFile)) {
                        available = fileInputStream.available();
                        DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                        arrayOfByte = new byte[available];
                        dataInputStream.readFully(arrayOfByte);
                        dataInputStream.close();
                    }
                    // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then float data.
                    if (available >= 4) {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(arrayOfByte, 0, 4);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // Example: a header of 20 gives a JSON section at bytes 4 to 23, with
                        // tensor data starting at offset 24.
                        int jsonLength = byteBuffer.getInt();
                        int offset = jsonLength + 4;
                        // A file shorter than its declared header gives no weights and no
                        // exception.
                        if (available >= offset) {
                            // The JSON maps each tensor name to its shape array; names() returns
                            // null for an empty object, which throws here and is swallowed by the
                            // catch.
                            String str = new String(arrayOfByte, 4, jsonLength, nn.a_2.b);
                            JSONObject jSONObject = new JSONObject(str);
                            JSONArray jSONArray = jSONObject.names();
                            int n = jSONArray.length();
                            String[] arrayOfString = new String[n];
                            for (int i1 = 0; i1 < n; i1++) {
                                arrayOfString[i1] = jSONArray.getString(i1);
                            }
                            // Tensors are read from the data area in sorted name order, so the
                            // file must store them in that same order.
                            if (n > 1)
                                Arrays.sort(arrayOfString);
                            HashMap<String, g2.a_2> hashMap = new HashMap<>();
                            // weights is assigned only when every name has been read; an early
                            // break leaves it null, so a partly read file yields no model at all.
                            int j = 0;
                            while (true) {
                                if (j >= n) {
                                    weights = hashMap;
                                    break;
                                }
                                String tensorName = arrayOfString[j];
                                j++;
                                if (tensorName == null)
                                    continue;
                                JSONArray shapeArray = jSONObject.getJSONArray(tensorName);
                                int dimensions = shapeArray.length();
                                int[] arrayOfInt = new int[dimensions];
                                int size = 1;
                                for (int i3 = 0; i3 < dimensions; i3++) {
                                    arrayOfInt[i3] = shapeArray.getInt(i3);
                                    size *= arrayOfInt[i3];
                                }
                                // Each element is a 4-byte float, e.g. shape [2, 3] gives 6
                                // elements and 24 bytes, so with offset 24 this tensor ends at 48.
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // A tensor that runs past the end of the file stops parsing and
                                // discards all tensors read so far.
                                if (end > available)
                                    break;
                                ByteBuffer byteBuffer1 = ByteBuffer.wrap(arrayOfByte, offset, byteCount);
                                byteBuffer1.order(ByteOrder.LITTLE_ENDIAN);
                                g2.a_2 tensor = new g2.a_2(arrayOfInt);
                                // Copies exactly size floats into the tensor's array c in
                                // little-endian order.
                                byteBuffer1.asFloatBuffer().get(tensor.c, 0, size);
                                hashMap.put(tensorName, tensor);
                                // The next tensor begins directly after this one, with no padding
                                // between tensors.
                                offset = end;
                            }
                        }
                    }
                } catch (Exception exception) {
                }
            } catch (Throwable throwable) {
                p2.a_2.a(throwable, g2.g_2.class);
            }
        }
        // Tensor names are renamed through the g2.b_2.n map when it has an entry for them; names
        // not in the map keep their original name.
        HashMap<String, g2.a_2> finalWeights = null;
        if (weights != null) {
            HashMap<String, g2.a_2> hashMap = new HashMap<>();
            Map<String, String> mapping;
            // When p2.a_2.b flags g2.b_2, or reading the map throws, no renaming happens and all
            // names pass through unchanged.
            if (!p2.a_2.b(g2.b_2.class)) {
                try {
                    mapping = g2.b_2.n;
                } catch (Throwable throwable) {
                    p2.a_2.a(throwable, g2.b_2.class);
                    mapping = null;
                }
            } else {
                mapping = null;
            }
            finalWeights = hashMap;
            // Two source names that map to the same target leave only the later one in the map, in
            // HashMap iteration order.
            for (Map.Entry<String, g2.a_2> entry : weights.entrySet()) {
                String name = entry.getKey();
                if (mapping != null && mapping.containsKey(entry.getKey())) {
                    name = mapping.get(entry.getKey());
                    // A mapped key without a target name invalidates the whole model.
                    if (name == null) {
                        finalWeights = null;
                        break;
                    }
                }
                hashMap.put(name, entry.getValue());
            }
        }
        g2.b_2 model;
        if (finalWeights == null) {
            model = null;
        } else {
            model = null;
            try {
                // A constructor failure is swallowed, so the model stays null and no rule entry is
                // processed.
                model = new g2.b_2(finalWeights, null);
            } catch (Exception exception) {
            }
        }
        if (model != null) {
            for (g2.h_2 a_2 : (List<g2.h_2>) list) {
                // Builds the rule file name from the entry's a and d fields joined by underscores,
                // ending in _rule.
                String ruleFileName = android.support.v4.media.c_2.a(new StringBuilder().append(a_2.a).append('_'), a_2.d, "_rule");
                String ruleUri = a_2.c;
                com.applovin.exoplayer2.a.q_2 onRuleReady = new com.applovin.exoplayer2.a.q_2(a_2, model);
                File ruleFile = new File(g2.g_2.a(), ruleFileName);
                // Only a missing file with a non-null URI goes to f2.f_2 along with the callback;
                // in every other case the callback runs at once with the local file, even if that
                // file does not exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    new f2.f_2(ruleUri, ruleFile, onRuleReady).execute(new String[0]);
                    continue;
                }
                onRuleReady.a(ruleFile);
            }
        }
    }

    @Override
    public void c() {
        ((a4_2) this.target).c();
    }

    @Override
    public void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 parami_2) {
        // The buffer is cast to the exoplayer i.k_2 type before being passed to the static c_2.a.
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (com.applovin.exoplayer2.i.k_2) parami_2);
    }

    @Override
    public void q() {
        ((h3.c_2) this.target).k();
    }

    /**
     * cancel(false) stops the scheduled future without interrupting it if it is already running,
     * whatever the task's outcome.
     */
    @Override
    public void onComplete(Task paramTask) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public void onFailure(Exception paramException) {
        // Kinds 7 and 10 both wrap the exception with c3.f_2.a and publish it on the handler's c;
        // every other kind uses the o3.a_2 path below.
        switch (this.kind) {
            case 7: {
                l3.b_2 handler = (d3.a_2) this.target;
                c3.f_2 failure = c3.f_2.a(paramException);
                handler.c.setValue(failure);
                return;
            }
            case 10: {
                l3.b_2 handler = (m3.e_2) this.target;
                c3.f_2 failure = c3.f_2.a(paramException);
                handler.c.setValue(failure);
                return;
            }
            default: {
                o3.a_2 handler = (o3.a_2) this.target;
                // A t7.k_2 exception is unwrapped and its field d is handed to the handler's
                // method c instead of being published as a failure.
                if (paramException instanceof t7.k_2) {
                    handler.c(((t7.k_2) paramException).d);
                } else {
                    c3.f_2<IdpResponse> failure = c3.f_2.a(paramException);
                    handler.c.setValue(failure);
                }
                return;
            }
        }
    }

    /**
     * Stores the value taken from the given provider into the target's field b.
     */
    @Override
    public void d(r9.b_2 paramb_2) {
        ((i8.c_2) this.target).b.set((u7.b_2) paramb_2.get());
    }

    @Override
    public boolean test(Object paramObject) {
        p0_2 streamManager = (p0_2) this.target;
        CampaignProto$ThickContent content = (CampaignProto$ThickContent) paramObject;
        // When the target's k.b flag is set, every campaign passes without a time check.
        if (!streamManager.k.b) {
            p9.a_2 clock = streamManager.d;
            long start;
            long end;
            if (content.G().equals(CampaignProto$ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                start = content.J().F();
                end = content.J().C();
            } else if (content.G().equals(CampaignProto$ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                start = content.E().F();
                end = content.E().C();
            } else {
                return false;
            }
            long now = clock.a();
            // Both bounds are exclusive: with start 1000 and end 2000, a clock reading of 1000 or
            // 2000 fails and 1500 passes.
            return now > start && now < end;
        }
        // Payload types other than vanilla and experimental were already rejected above.
        return true;
    }

    @Override
    public int getScore(Object paramObject) {
        n0_2 format = (n0_2) this.target;
        u5.m_2 m_2 = (u5.m_2) paramObject;
        Pattern pattern = r_2.a;
        // Scores are 1 when e accepts the format, 0 when it rejects it, and -1 when it throws
        // r_2.c_2.
        int score = -1;
        try {
            score = m_2.e(format) ? 1 : 0;
        } catch (r_2.c_2 exception) {
        }
        return score;
    }

    @Override
    public boolean onMenuItemClick(MenuItem paramMenuItem) {
        ScanBarcodeFromFileActivity scanBarcodeFromFileActivity = (ScanBarcodeFromFileActivity) this.target;
        // Unknown item ids fall through with no action, yet the click is still reported as
        // handled.
        switch (paramMenuItem.getItemId()) {
            case R.id.item_change_image:
                // 13 is passed as the pick request code along with a null second argument.
                scanBarcodeFromFileActivity.pickImage(13, null);
                break;
            case R.id.item_rotate_right:
                ((MyCropImageView) scanBarcodeFromFileActivity.findCachedViewById(R.id.crop_image_view)).rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.item_rotate_left:
                ((MyCropImageView) scanBarcodeFromFileActivity.findCachedViewById(R.id.crop_image_view)).rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
        }
        return true;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration paramAppLovinSdkConfiguration) {
        ((AppLovinAdHolder) this.target).applovinInit = true;
    }

    @Override
    public void onSuccess(Object paramObject) {
        UpdateAvailableFrag updateAvailableFrag = (UpdateAvailableFrag) this.target;
        com.google.android.play.core.appupdate.a_2 updateInfo = (com.google.android.play.core.appupdate.a_2) paramObject;
        // The conditions are checked in this order and the first match returns: the stored update
        // info case first, then the status text, then the b() call on the manager.
        if (updateInfo.a == 2 && updateInfo.a(1)) {
            updateAvailableFrag.appUpdateInfo = updateInfo;
            try {
                // Keeps the catch clause for the checked exception valid.
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                // The returned activity is not used, so this branch only stores the update info.
                updateAvailableFrag.getActivity();
            } catch (IntentSender.SendIntentException sendIntentException) {
                sendIntentException.printStackTrace();
            }
            return;
        }
        if (updateInfo.b == 2) {
            updateAvailableFrag.statusText.setText("Downloading");
            return;
        }
        // The manager is null-checked, so this branch does nothing when the fragment has no
        // manager.
        if (updateInfo.b == 11) {
            com.google.android.play.core.appupdate.b_2 b_2 = updateAvailableFrag.appUpdateManager;
            if (b_2 != null)
                b_2.b();
        }
    }

    @Override
    public void invoke(Object paramObject) {
        // Kind 3 forwards to the static exoplayer helper; every other kind is treated as kind 14
        // and reports the stored video size to the listener.
        switch (this.kind) {
            case 3:
                com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) paramObject);
                return;
            default: {
                u6.i_2 videoSize = (u6.i_2) this.target;
                ((g1_2.d_2) paramObject).onVideoSizeChanged(videoSize);
                return;
            }
        }
    }

    /**
     * Called with each decoded result; the activity's intent decides whether the result goes back
     * to a calling app or is handled inside this app.
     */
    public void handleScanResult(Result result) {
        QrScannerFragment fragment = (QrScannerFragment) this.target;
        Intent intent = fragment.requireActivity().getIntent();
        // When the activity has no intent, null is compared in place of the action.
        boolean isScanIntent = zc.a_2.c(intent != null ? intent.getAction() : null, "com.google.zxing.client.android.SCAN");
        int segmentIndex = 0;
        if (isScanIntent) {
            // Launched by another app through the scan intent: hand the result back to it.
            fragment.onBarcodeAccepted();
            Intent resultIntent = new Intent().putExtra("SCAN_RESULT", result.getText()).putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
            byte[] rawBytes = result.getRawBytes();
            // Empty raw bytes are left out, so callers see no bytes extra rather than a
            // zero-length array.
            if (rawBytes != null && rawBytes.length != 0) {
                resultIntent.putExtra("SCAN_RESULT_BYTES", rawBytes);
            }
            Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
            if (metadata != null) {
                Object orientation = metadata.get(ResultMetadataType.ORIENTATION);
                if (orientation != null) {
                    resultIntent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toString());
                }
                Object errorCorrectionLevel = metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                if (errorCorrectionLevel != null) {
                    resultIntent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel.toString());
                }
                Object upcEanExtension = metadata.get(ResultMetadataType.UPC_EAN_EXTENSION);
                if (upcEanExtension != null) {
                    resultIntent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", upcEanExtension.toString());
                }
                Object byteSegments = metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                if (byteSegments != null) {
                    // Segments are numbered from 0, so two segments produce the keys
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    for (byte[] segment : (Iterable<byte[]>) byteSegments) {
                        resultIntent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, segment);
                        segmentIndex++;
                    }
                }
            }
            Activity activity = fragment.requireActivity();
            // -1 is Activity.RESULT_OK, and finishing the activity returns the result intent to
            // the calling app.
            activity.setResult(-1, resultIntent);
            activity.finish();
        } else {
            // Only continuous scanning checks for duplicates; a match needs both the same format
            // and the same text as the last saved barcode.
            if (SettingsExtensions.getSettings(fragment).isContinuousScanning()) {
                BarcodeEntity lastBarcode = fragment.lastBarcode;
                // Skip the same barcode scanned again in a row.
                if (result.getBarcodeFormat() == (lastBarcode != null ? lastBarcode.format : null) && zc.a_2.c(result.getText(), lastBarcode != null ? lastBarcode.text : null)) {
                    fragment.restartScanning(false);
                    return;
                }
            }
            fragment.onBarcodeAccepted();
            BarcodeEntity barcode = VastControllerRef.INSTANCE.toBarcode(result);
            // The dialog takes priority over the other settings, and because it is not cancelable
            // the user must pick one of its actions.
            if (SettingsExtensions.getSettings(fragment).isShowResultDialog()) {
                BarcodeOptionsDialogFragment dialog = new BarcodeOptionsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY", barcode);
                dialog.setArguments(bundle);
                dialog.setCancelable(false);
                dialog.show(fragment.getChildFragmentManager(), "");
            } else if (!SettingsExtensions.getSettings(fragment).isSilentSaving() && !SettingsExtensions.getSettings(fragment).isContinuousScanning()) {
                fragment.openBarcodeScreen(barcode);
            } else {
                fragment.saveBarcodeAndContinue(barcode);
            }
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so a checked throwable escapes through a method
     * with no throws clause for it; the return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
