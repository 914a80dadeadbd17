package com.lorvotor.controls;

/**
 * Holder for the task data the worker gathers while holding its lock,
 * so that it can be read afterwards without acquiring the lock again.
 */
public class AsyncVirtualDataSourceProviderTaskDataHolder {}
