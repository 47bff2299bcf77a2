package fenronor.pd.service;

import java.util.ArrayList;

/**
 * The Class ServiceLoggingSettings.
 */
public final class ServiceLoggingSettings
{
    /**
     * Log type
     */
    public ServiceLoggingSettings$LogType logType;
    
    /**
     * Log entries
     */
    ArrayList entries;
    
    /**
     * Instantiates new ServiceLoggingSettings.
     *
     * @param logType the logType
     * @param entries the log entries
     */
    public ServiceLoggingSettings(ServiceLoggingSettings$LogType logType,ArrayList entries)
    {
        this.logType = logType;
        // The list is kept as given, not copied.
        this.entries = entries;
    }
    
    /**
     * Instantiates new ServiceLoggingSettings.
     *
     * @param logType the log type
     * @param strings an array of entries as Strings
     */
    public ServiceLoggingSettings(ServiceLoggingSettings$LogType logType, String[] strings)
    {
        this.logType = logType;
        entries = new ArrayList();
        // A null array throws a NullPointerException, and an empty array leaves entries empty.
        for(int i=0 ; i<strings.length ; i++)
        {
            entries.add(strings[i]);
        }
    }
}
