/*
 * Carries one link UID; RsenseTest fills it from the current node.
 */
package com.welravo.fragments;

class NMCRLinkManualControlReqest {
    String pLinkUID;
}
