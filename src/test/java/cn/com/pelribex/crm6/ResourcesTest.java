package cn.com.pelribex.crm6;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void committedLibraryIdsResolveToTheirResources() {
        assertEquals("今日上传次数已达上限，请明天再试",
                RuntimeEnvironment.getApplication().getString(com.pelribex.logfeedback.R.string.restrained));
    }
}
