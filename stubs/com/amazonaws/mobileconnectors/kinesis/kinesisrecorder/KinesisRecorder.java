// Stand-in for the AWS Kinesis recorder (its mobile-connectors artifact isn't served here).
// saveRecord queues each record as a file in the given directory; submitAllRecords posts the
// queued records to the local sink named by the system property "kinesis.sink" (a URL on this
// machine; header X-Kinesis-Stream carries the stream name) and deletes those that were taken.
// Without a sink the records stay queued. Region and credentials are kept as given, unused.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class KinesisRecorder {

    private static final String SINK_PROPERTY = "kinesis.sink";
    private static final String SUFFIX = ".record";
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final File directory;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = new File(directory, "kinesis_records");
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    /** Queues data for streamName: first line the stream, then the data. */
    public void saveRecord(String data, String streamName) {
        directory.mkdirs();
        String name = System.currentTimeMillis() + "-" + SEQUENCE.incrementAndGet() + SUFFIX;
        try {
            Files.write(new File(directory, name).toPath(),
                    (streamName + "\n" + data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't save record", e);
        }
    }

    /** Sends the queued records in order; stops at the first one the sink refuses. */
    public void submitAllRecords() {
        String sink = System.getProperty(SINK_PROPERTY);
        File[] records = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (sink == null || records == null) {
            return;
        }
        Arrays.sort(records);
        for (File record : records) {
            try {
                String text = new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8);
                int newline = text.indexOf('\n');
                if (!post(sink, text.substring(0, newline), text.substring(newline + 1))) {
                    return;
                }
                record.delete();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static boolean post(String sink, String stream, String data) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(sink).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("X-Kinesis-Stream", stream);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        connection.disconnect();
        return code / 100 == 2;
    }
}
