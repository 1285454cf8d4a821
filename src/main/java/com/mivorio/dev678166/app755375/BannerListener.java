package com.mivorio.dev678166.app755375;

/**
 * Receives a banner's events.
 */
public interface BannerListener {
}
