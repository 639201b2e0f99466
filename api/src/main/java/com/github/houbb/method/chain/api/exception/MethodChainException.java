/*
 * Unchecked exception for method-chain failures. Because it extends RuntimeException, callers need
 * not declare or catch it.
 */
package com.github.houbb.method.chain.api.exception;

/**
 * 方法链异常信息
 *
 */
public class MethodChainException  extends RuntimeException{

    public MethodChainException() {
        super();
    }

    public MethodChainException(String message) {
        super(message);
    }

    public MethodChainException(String message, Throwable cause) {
        super(message, cause);
    }

    public MethodChainException(Throwable cause) {
        super(cause);
    }

    /**
     * Passing false for enableSuppression drops suppressed exceptions, and false for
     * writableStackTrace skips filling in the stack trace.
     */
    public MethodChainException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
