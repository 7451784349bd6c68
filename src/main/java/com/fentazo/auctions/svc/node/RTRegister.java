/*
 * Holds a fixed API version and client name, matching the JSON shown below.
 */
package com.fentazo.auctions.svc.node;

/**
 * {
 "api_version": "1",
 "client": "N4-example-Android-1.0"
 }
 */
public class RTRegister {
  private String api_version = "1";
  private String client = "N4-example-Android-1.0";

}
