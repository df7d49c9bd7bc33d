/*
 * Sends analytics events to an AWS Kinesis stream through a KinesisRecorder, which queues records
 * in a directory on disk. The constructor checks that directory and builds the recorder from a
 * region name and a credentials provider. sendEvent turns each event's DTO into JSON, saves it
 * under a stream name and submits everything queued. Each of those strings is rebuilt on every
 * call by Base64-decoding two byte strings, combining them with xorValues and reading the result
 * as UTF-8.
 */
package com.zendetra.authy.models.analytics;

import android.util.Base64;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.zendetra.authy.models.JsonSerializer;
import com.zendetra.authy.models.analytics.events.AnalyticsEvent;
import com.zendetra.authy.util.Log;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Endpoint used to send Kinesis analytics
 */
public class KinesisAnalyticsManager implements AnalyticsManager {

    public static final String STORAGE_LOCATION = "com.zendetra.storage.instrumentation_data";

    private final JsonSerializer jsonSerializer;

    private final KinesisRecorder kinesisRecorder;

    public KinesisAnalyticsManager(JsonSerializer jsonSerializer, File eventsDir) {

        // isDirectory is also false when the path does not exist, so the directory must already
        // exist; the check runs before any recorder is built.
        if (!eventsDir.isDirectory()) {
            throw new UnsupportedOperationException("eventsDir must be a directory");
        }

        this.jsonSerializer = jsonSerializer;

        this.kinesisRecorder = new KinesisRecorder(eventsDir,
                Regions.fromName(getKReg()), getCredentialsProvider());
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {

        final String json = jsonSerializer.toJson(event.getEventDTO());

        Log.d(this.getClass(), "sending event " + json);

        // saveRecord writes the JSON to the on-disk queue. submitAllRecords then uploads every
        // pending record, including any left over from earlier failed sends, over the network on
        // the calling thread.
        kinesisRecorder.saveRecord(json, getStrN());
        kinesisRecorder.submitAllRecords();
    }

    private String getStrN() {
        byte[] b1 = Base64.decode("vp5ytuJ0/dogg9S1WtV0fVEX8W2IMUQZ", Base64.DEFAULT);
        byte[] b2 = Base64.decode("3+sG3ptZnrVS5qfRMfgEDz5zhA78WCt3", Base64.DEFAULT);
        byte[] result = xorValues(b1,b2);
        return new String(result,Charset.forName("UTF-8"));
    }

    private String getAccKId() {
        byte[] b1 = Base64.decode("KG60JBTy3Zd9s1x/p8tXpsXr0UU=", Base64.DEFAULT);
        byte[] b2 = Base64.decode("aSX9ZV7A7to28BQ095oa9YumiBQ=", Base64.DEFAULT);
        byte[] result = xorValues(b1,b2);
        return new String(result,Charset.forName("UTF-8"));
    }

    private String getSecAccK() {
        byte[] b1 = Base64.decode("M/LaL6JIepYzNn/d68YO5FfkRz6wJxhdXqvZIyyFCpAqzUFJxSAkYg==", Base64.DEFAULT);
        byte[] b2 = Base64.decode("WrqKedNjKfxVRyqTiY85zziBHnbcH0EXLN2QUBjfYttw4g4L8mRUFw==", Base64.DEFAULT);
        byte[] result = xorValues(b1,b2);
        return new String(result,Charset.forName("UTF-8"));
    }

    private String getKReg() {
        byte[] b1 = Base64.decode("QWjdgnEUmsA+", Base64.DEFAULT);
        byte[] b2 = Base64.decode("NBvw5xBn7u0P", Base64.DEFAULT);
        byte[] result = xorValues(b1,b2);
        return new String(result,Charset.forName("UTF-8"));
    }

    /**
     * XORs value in place against key, reusing key cyclically: value {0x0F, 0xF0, 0x0F} with key
     * {0xFF} becomes {0xF0, 0x0F, 0xF0}, and the same array is returned. An empty value comes back
     * untouched; an empty key with a non-empty value throws ArithmeticException from i % 0.
     */
    static byte[] xorValues(byte[] value, byte[] key) {
        for (int i=0;i< value.length;i++){
            value[i]= (byte) (key[i%key.length] ^ value[i]);
        }
        return value;
    }

    private AWSCredentialsProvider getCredentialsProvider() {
        final AWSCredentials awsCredentials = new BasicAWSCredentials(getAccKId(), getSecAccK());
        // Always returns the single credentials object built above; refresh does nothing, so the
        // credentials stay the same for the recorder's whole life.
        return new AWSCredentialsProvider() {

            @Override
            public AWSCredentials getCredentials() {
                return awsCredentials;
            }

            @Override
            public void refresh() {
            }
        };
    }
}
