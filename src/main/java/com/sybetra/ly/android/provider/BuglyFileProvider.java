package com.sybetra.ly.android.provider;

import androidx.core.content.FileProvider;

/**
 * 使用androidX的提供者
 */
public class BuglyFileProvider extends FileProvider {

}
