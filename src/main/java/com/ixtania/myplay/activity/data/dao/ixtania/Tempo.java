package com.ixtania.myplay.activity.data.dao.ixtania;

/** Tempo filter of the discover radio; AUTO leaves it to the server. */
public enum Tempo {
    AUTO,
    LOW,
    MEDIUM,
    HIGH
}
