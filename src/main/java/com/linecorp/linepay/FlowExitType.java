package com.linecorp.linepay;

/**
 * How a pay flow ended.
 */
public enum FlowExitType
{
    NORMAL
}
