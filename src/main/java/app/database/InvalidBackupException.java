/*
 * Checked exception, so callers must catch or declare it; it carries no message or cause.
 */
package app.database;

/**
 * Thrown when a backup file cannot be decrypted (wrong format or key).
 */
public final class InvalidBackupException extends Exception {
    public InvalidBackupException() {
    }
}
