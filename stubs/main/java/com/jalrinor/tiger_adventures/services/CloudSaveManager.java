package com.jalrinor.tiger_adventures.services;

/**
 * Stand-in for the cloud save service, which cannot be had here. Nothing is uploaded.
 */
public class CloudSaveManager {
    public CloudSaveManager(String playerId) { }

    public void uploadProgress() { }
}
