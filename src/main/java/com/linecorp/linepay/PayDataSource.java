package com.linecorp.linepay;

/**
 * What a data-managing pay screen loads before it shows its content; load runs on a background
 * thread.
 */
public interface PayDataSource
{
    void load() throws Exception;
}
