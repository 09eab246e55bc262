package rensatec;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 달력 계산: getCalendar가 days를 그 달의 날짜로 채운다. 6주 x 7요일, strWeek처럼 일요일부터이고
 * 그 달 밖의 칸은 0이다.
 */
public class JuyaCalendar {

	int[][] days = new int[6][7];

	public void getCalendar(int nYear, int nMonth) {
		Calendar cFirst = new GregorianCalendar(nYear, nMonth - 1, 1);
		// 1일의 요일 칸: 일요일 0 ~ 토요일 6
		int nStart = cFirst.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int nLast = cFirst.getActualMaximum(Calendar.DAY_OF_MONTH);

		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 7; j++) {
				int nDay = i * 7 + j - nStart + 1;
				days[i][j] = (nDay >= 1 && nDay <= nLast) ? nDay : 0;
			}
	}
}
