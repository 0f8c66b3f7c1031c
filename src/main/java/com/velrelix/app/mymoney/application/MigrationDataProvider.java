package com.velrelix.app.mymoney.application;

import E.g_2;

/**
 * Declares no members; all behaviour comes from the superclass g_2.
 */
public class MigrationDataProvider extends g_2 {
}
