/*
 * Groups unrelated static helpers for text reading, codec header packing, URL query encoding,
 * dates, paths and error code lookup. binomial supplies the counts that countCombinations adds and
 * subtracts, urlEncode encodes each value for encodeQueryParams, and bindWebViewScript builds its
 * call text through ConcatUtil. The three registry helpers walk lists held in g.b_2 in index
 * order, so an entry's position decides which match wins.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import bl.h_2;

import com.pelteno.qr.scanner.R;
import com.zoho.accounts.clientframework.IAMErrorCodes;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UtilsKt {

    /** Read this [InputStream] as text and return as a single String. */
    public static String readStream(InputStream inputStream, Charset charset, int i) {
        // Bit 0 of i chooses the charset in nn.a_2.b over the passed one; other bits are ignored.
        if ((i & 1) != 0) {
            charset = nn.a_2.b;
        }
        zc.a_2.h(inputStream, "<this>");
        zc.a_2.h(charset, "charset");
        InputStreamReader inputReader = new InputStreamReader(inputStream, charset);
        // An InputStreamReader is never a BufferedReader, so this always wraps it with an
        // 8192-char buffer.
        BufferedReader bufReader = (Object) inputReader instanceof BufferedReader ? (BufferedReader) (Object) inputReader : new BufferedReader(inputReader, 8192);

        String text;
        try {
            text = wk.a_2.k(bufReader);
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                z.n_2.j(bufReader, th2);
            }
        }
        z.n_2.j(bufReader, null);
        return text;
    }

    /**
     * Codec setup data: the header itself, its pre-skip in nanoseconds and a fixed 80 ms value.
     */
    public static List<byte[]> buildOpusHeaders(byte[] header) {
        // Bytes 10 and 11 form a 16-bit little-endian sample count scaled at 48000 per second; 312
        // samples give 312 * 1,000,000,000 / 48000 = 6,500,000 ns.
        long preSkipRaw = (long) (header[10] & 0xFF | (header[11] & 0xFF) << 8);
        long preSkipNs = preSkipRaw * 1_000_000_000L / 48000L;
        List<byte[]> csdArray = new ArrayList(3);
        csdArray.add(header);
        csdArray.add(longToBytes(preSkipNs));
        csdArray.add(longToBytes(80_000_000));
        return csdArray;
    }

    public static byte[] longToBytes(long x) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // Native order replaces ByteBuffer's big-endian default, so on a little-endian device the
        // lowest byte comes first.
        buffer.order(ByteOrder.nativeOrder());
        buffer.putLong(x);
        return buffer.array();
    }

    /**
     * Computes n choose k by multiplying n down to one above the larger of k and n - k, dividing
     * by 1, 2, 3 and so on after each step, which stays exact; for n = 5, k = 2 this gives 5 / 1 =
     * 5, then 5 * 4 / 2 = 10.
     */
    public static int binomial(int n, int k) {
        int smaller = n - k;
        if (smaller > k) {
            int tmp = smaller;
            smaller = k;
            k = tmp;
        }
        int result = 1;
        int divisor = 1;
        for (; n > k; n--) {
            result *= n;
            if (divisor <= smaller) {
                result /= divisor;
                divisor++;
            }
        }
        // Divide by whatever divisors are left.
        for (; divisor <= smaller; divisor++) {
            result /= divisor;
        }
        return result;
    }

    @Nullable
    public static String urlEncode(String str) {
        try {
            if (str != null) {
                //URLEncoder give us a UTF-8 encoded String, With + (plus) instead of a %20.
                return URLEncoder.encode(str, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            //TODO: HANDLE
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    static public String encodeQueryParams(String query) {
        String[] params = query.split("&");
        StringBuilder builder = new StringBuilder();
        try {
            for (String param : params) {
                String[] keyValue = param.split("=");
                builder.append(keyValue[0]).append("=").append(urlEncode(keyValue[1])).append("&");
            }
            return builder.toString();
        } catch (Exception e) {
            ag.e_2.a("Exception while url encoding");
            e.printStackTrace();
        }
        return null;
    }

    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Nullable
    static public final String formatDate(DateFormat dateFormat, Long date) {
        zc.a_2.h(dateFormat, "<this>");
        String formatted = null;
        try {
            formatted = dateFormat.format(new Date(date));
        } catch (Exception unused) {
        }
        return formatted;
    }

    @Nullable
    static public final Date parseDate(List<? extends DateFormat> list, String str) {
        zc.a_2.h(list, "<this>");
        Date date = null;
        Iterator<? extends DateFormat> it = list.iterator();
        while (it.hasNext()) {
            DateFormat format = it.next();
            zc.a_2.h(format, "<this>");
            try {
                date = format.parse(str);
            } catch (Exception unused) {
            }
            if (date != null) {
                return date;
            }
        }
        return date;
    }


    /**
     * Names are matched ignoring case, so "GENERAL_ERROR" finds general_error; no match, including
     * a null message, falls back to general_error.
     */
    public static IAMErrorCodes findErrorCode(String errorMsg) {
        IAMErrorCodes[] values = IAMErrorCodes.values();
        for (IAMErrorCodes errorCode : values) {
            if (errorCode.name().equalsIgnoreCase(errorMsg)) {
                return errorCode;
            }
        }
        return IAMErrorCodes.general_error;
    }

    public static String joinPath(List<String> segments) {
        // Handle the empty list.
        if (segments.isEmpty()) return "/";

        // Join the paths.
        StringBuilder result = new StringBuilder("/");
        // The flag puts a separator only between segments, so ["a", "b"] gives "/a/b" with no
        // trailing slash.
        boolean first = true;
        for (String segment : segments) {
            if (!first) result.append("/");
            result.append(segment);
            first = false;
        }
        return result.toString();
    }

    /**
     * Empty parts from leading, trailing or doubled slashes are dropped, so "/a//b/" gives ["a",
     * "b"], which joinPath turns back into "/a/b".
     */
    public static List<String> splitPath(String path) {
        // Split on path separators.
        List<String> result = new ArrayList<>();
        for (String part : path.split("/", -1)) {
            if (!part.isEmpty()) {
                result.add(part);
            }
        }
        return result;
    }

    public static void hardAssert(boolean condition, String msg, Object... args) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + String.format(msg, args));
        }
    }


    /**
     * For each position but the last, adds the sequences with the same total that keep the earlier
     * values but have a smaller value here; the later positions split the leftover sum into
     * positive parts in binomial(rest - 1, remaining - 2) ways, minus the cases removed below. For
     * {2, 1} with maxValue 8 and restricted false, only {1, 2} is counted and 1 is returned.
     */
    public static int countCombinations(int[] values, int maxValue, boolean restricted) {
        int sum = 0;

        for (int value : values) {
            sum += value;
        }
        int length = values.length;
        int count = 0;
        int excludedP = 0;

        // Bit i stays set only for an earlier position whose inner loop never ran, that is whose
        // value was 1 or less; otherwise it is cleared after the first candidate.
        for (int excludedIdx = 0; excludedIdx < length - 1; excludedIdx++) {
            int bitMask = 1 << excludedIdx;
            excludedP |= bitMask;
            int excluded = 1;
            for (; excluded < values[excludedIdx]; excluded++) {
                int rest = sum - excluded;
                int remaining = length - excludedIdx;
                int splits = binomial(rest - 1, remaining - 2);
                // Runs only from the second candidate on and when no earlier value was 1 or less;
                // it removes the splits in which every later part is at least 2, which exist only
                // when rest is at least twice remaining - 1.
                if (restricted && excludedP == 0) {
                    if (rest - (remaining - 1) >= remaining - 1) {
                        splits -= binomial(rest - remaining, remaining - 2);
                    }
                }
                if (remaining - 1 > 1) {
                    // Subtract the distributions in which one of the later values exceeds maxValue.
                    int ie = 0;
                    // Each term counts splits where one later part equals maxVal and the other
                    // remaining - 2 parts share the rest; the multiplier below is the remaining -
                    // 1 positions that part could take.
                    for (int maxVal = rest - (remaining - 2); maxVal > maxValue; maxVal--) {
                        ie += binomial(rest - maxVal - 1, remaining - 3);
                    }
                    splits -= (length - 1 - excludedIdx) * ie;
                } else if (rest > maxValue) {
                    splits--;
                }
                count += splits;
                excludedP &= ~bitMask;
            }
            // After the loop excluded equals the current value when it is at least 1, so sum
            // becomes the total of the later values.
            sum -= excluded;
        }

        return count;
    }

    public static void requireSet(Object obj, Class clz) {
        if (obj == null) {
            throw new IllegalStateException(clz.getCanonicalName() + " must be set");
        }
    }

    public static @Nullable
    Long asLong(Object value) {
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        } else if (value instanceof Long) {
            return (Long) value;
        } else {
            return null;
        }
    }




    /** Applies, in order, every converter of the registry whose type matches and which accepts the data. */
    static public final Object applyTransformers(g.b_2 registry, Object data) {
        // Each match's output becomes the input for later entries, so later type checks see the
        // converted object; an empty list returns data unchanged.
        zc.a_2.h(registry, "<this>");
        zc.a_2.h(data, "data");
        List list = registry.b;
        int size = list.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i+1;
                h_2 pair = (h_2) list.get(i);
                m.b_2 mapper = (m.b_2) pair.c;
                Class type = (Class) pair.d;
                if (type.isAssignableFrom(data.getClass()) && mapper.a(data)) {
                    data = mapper.b(data);
                }
                if (next > size) {
                    break;
                } else {
                    i = next;
                }
            }
        }
        return data;
    }


    /**
     * Returns the first decoder in registry.d whose a(source, str) is true; data is used only in
     * the exception message when none matches.
     */
    static public final <T> j.d_2 findDecoder(g.b_2 registry, T data, jo.h_2 source, String str) {
        zc.a_2.h(registry, "<this>");
        zc.a_2.h(data, "data");
        zc.a_2.h(source, "source");
        List<j.d_2> list = registry.d;
        int size = list.size() - 1;
        j.d_2 found = null;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                j.d_2 decoder = list.get(i);
                if (decoder.a(source, str)) {
                    found = decoder;
                    break;
                }
                if (next > size) {
                    break;
                } else {
                    i = next;
                }
            }
        }
        if (found != null) {
            return found;
        }
        String message = zc.a_2.o("Unable to decode data. No decoder supports: ", data);
        throw new IllegalStateException(message.toString());
    }

    /**
     * Returns the c of the first entry in registry.c whose class d fits data's runtime class and
     * whose fetcher accepts data; otherwise throws IllegalStateException naming data.
     */
    static public final <T> k.g_2<T> findFetcher(g.b_2 registry, T data) {
        zc.a_2.h(registry, "<this>");
        List list = registry.c;
        int size = list.size() - 1;
        h_2 found = null;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int next = i+1;
                h_2 pair = (h_2) list.get(i);
                k.g_2 fetcher = (k.g_2) pair.c;

                if (((Class) pair.d).isAssignableFrom(data.getClass()) && fetcher.a(data)) {
                    found = pair;
                    break;
                }
                if (next > size) {
                    break;
                } else {
                    i = next;
                }
            }
        }
        if (found != null) {
            return (k.g_2) found.c;
        }
        String message = zc.a_2.o("Unable to fetch data. No fetcher supports: ", data);
        throw new IllegalStateException(message.toString());
    }


    @Nullable
    public static LinearLayout addCarouselItem(LayoutInflater layoutInflater, View dialogView, LinearLayout linearLayout) {
        // Inflated with linearLayout's layout parameters but not attached, then added below; the
        // returned carousel view is looked up in dialogView and is null if absent.
        HorizontalScrollView scrollView = (HorizontalScrollView) layoutInflater.inflate(R.layout.zd_carousel_item, linearLayout, false);
        scrollView.setId(R.id.h_scroll);
        linearLayout.addView(scrollView);
        return dialogView.findViewById(R.id.carousel);

    }

    public static String buildJsCall(String functionName, final String argString){
        return functionName + "('" + argString + "');";
    }

    public static final String bindWebViewScript(String placementName, String sourceId, String payload) {
        String argString;
        zc.a_2.h(placementName, "placementName");
        // A null payload, or one for which nn.n_2.w returns true, becomes the bare word undefined;
        // any other payload is wrapped in single quotes.
        if(payload == null || nn.n_2.w(payload)) {
            argString = "undefined";
        } else {
            argString = "'" + payload + "'";
        }
        // For placement "p", source "s" and payload "d" the result is
        // HYPRPresentationController.bindWebView('p', 's', 'd');
        return ConcatUtil.concat("HYPRPresentationController.bindWebView('", placementName, "', '", sourceId, "', ").append(argString).append(");").toString();
    }
}
