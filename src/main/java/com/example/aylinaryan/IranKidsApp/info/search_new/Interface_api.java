/*
 * Holds the endpoint prefix that Api_search appends the encoded query to.
 */
package com.example.aylinaryan.IranKidsApp.info.search_new;

public interface Interface_api {
    String BaseUrl=" http://192.168.43.155:8080/mysite/info.php?down=";


}
