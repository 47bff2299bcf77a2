package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;

/** The backend's envelope: the answer under "response" (read as response or data), plus paging. */
public class IxtaniaResponse<T> implements Serializable {
    private T response;
    private int totalPages;

    public T getResponse() {
        return response;
    }

    public T getData() {
        return response;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
