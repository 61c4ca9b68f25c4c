package com.sdk.lib.network.bean;

/**
 * The answer type of ApiService.appUpdate, which nothing calls; it holds no fields.
 */
public class UpdateInfo {
}
