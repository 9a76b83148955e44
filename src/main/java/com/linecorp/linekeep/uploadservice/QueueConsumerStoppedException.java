package com.linecorp.linekeep.uploadservice;

/** The upload queue was stopped before it sent the content; the content stays pending. */
public class QueueConsumerStoppedException extends Exception {

    public QueueConsumerStoppedException() {
        super("upload queue stopped");
    }
}
