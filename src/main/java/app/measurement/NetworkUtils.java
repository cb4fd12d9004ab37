/*
 * Reads the whole body of an HTTP response into a byte array, for a component bound to the
 * measurement runtime.
 */
package app.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class NetworkUtils extends RuntimeComponent {
    public NetworkUtils(MeasurementRuntime runtime) {
        super(runtime);
    }

    public static byte[] readResponseBody(HttpURLConnection connection) throws IOException {
        InputStream in = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            in = connection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                // Each read fills up to 1024 bytes. A 2500-byte body arrives as 1024, 1024 and 452
                // bytes, and the next read returns -1, which ends the loop.
                int read = in.read(buffer);
                if (read > 0) {
                    baos.write(buffer, 0, read);
                } else {
                    byte[] byteArray = baos.toByteArray();
                    return byteArray;
                }
            }
        } finally {
            // The stream is closed whether the copy finished or getInputStream or read threw.
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
