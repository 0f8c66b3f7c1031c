package com.velrelix.app.mymoney.application;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behaviour comes from the superclass FileProvider.
 */
public class MigrationDataProvider extends FileProvider {
}
