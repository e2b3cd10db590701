/*
 * Plain holder for a url and its start and end offsets.
 */
package com.zalnoto.android;

class LinkSpec {
    String url;
    int start;
    int end;
}
