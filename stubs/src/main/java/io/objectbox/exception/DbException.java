// Stand-in for ObjectBox 1.x (io.objectbox.exception.DbException): a store that cannot be opened, read or written.
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
