package com.ixtania.myplay.activity.data.dao.ixtania;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The backend's list envelope: the items under "response", plus paging. */
public class IxtaniaResponse<T> implements Serializable {
    private List<T> response = new ArrayList<>();
    private int totalPages;

    public List<T> getResponse() {
        return response;
    }

    public List<T> getData() {
        return response;
    }

    public int size() {
        return response == null ? 0 : response.size();
    }

    public T get(int index) {
        return response.get(index);
    }

    public void add(T item) {
        response.add(item);
    }

    public int getTotalPages() {
        return totalPages;
    }
}
